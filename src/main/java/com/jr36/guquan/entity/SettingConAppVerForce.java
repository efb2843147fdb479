/*
 * Serializable minimum available version and its notes text.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class SettingConAppVerForce implements Serializable
{
    public String version;
    public String notes;

}
