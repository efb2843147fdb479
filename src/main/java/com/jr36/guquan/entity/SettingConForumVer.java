/*
 * Forum resource version string and its file location.
 */
package com.jr36.guquan.entity;

public class SettingConForumVer
{
    public String version;
    public String file;
}
