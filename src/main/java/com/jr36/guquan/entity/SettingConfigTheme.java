/*
 * Holds only the new-year theme on/off flag.
 */
package com.jr36.guquan.entity;

public class SettingConfigTheme
{
    public boolean new_year_theme; //新年主题开关
}
