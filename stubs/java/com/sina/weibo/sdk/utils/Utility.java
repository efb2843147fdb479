// Stand-in for the old Sina Weibo SDK 3.x (not served by any registry): helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
