/*
 * Holds a project's link strings, one field for each target platform.
 */
package com.jr36.guquan.entity.project;

public class PLinks {

    public String android_link;//android端app下载链接
    public String ipad_appstore_link;
    public String iphone_appstore_link;
    public String download_link;
    public String pc_link;
    public String web_link;
}
