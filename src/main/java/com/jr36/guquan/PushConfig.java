/*
 * Holds the permission name string used for the push service.
 */
package com.jr36.guquan;

public final class PushConfig{
    public static final class PushPermission{
        public static final String SERVICE_PERMISSION = "getui.permission.GetuiService.com.jr36.guquan";
    }
}
