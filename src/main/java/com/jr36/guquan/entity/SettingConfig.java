/*
 * Settings bundle grouping the app version, forum version, forced version, new-year theme switch
 * and persistent notice objects.
 */
package com.jr36.guquan.entity;

public class SettingConfig
{
    public SettingConAppVer app_version;
    public SettingConForumVer forum_version;
    public SettingConAppVerForce app_available_version; //当需要强制用户升级的时候
    public SettingConfigTheme new_year_theme;
    public PersistentNoticeInfo persistent_notice; //持久弹窗
}
