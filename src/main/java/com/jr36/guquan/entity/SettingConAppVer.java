/*
 * Serializable app version info: version, forced-upgrade flag, package url and release notes, plus
 * a dialog limit that defaults to 1.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;
import java.util.List;

public class SettingConAppVer implements Serializable
{
    public String version;
    public boolean major_version; //为true时，有新版本发布，强制升级，没有取消此按钮
    public String package_url;
    public List<String> release_notes;

    public int limit = 1;   //允许弹框数量   >=1 的整数
}
