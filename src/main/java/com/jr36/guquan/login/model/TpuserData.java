/*
 * Public-field holder for a third-party user lookup: registration, phone and password flags, plus
 * profile fields.
 */
package com.jr36.guquan.login.model;

public class TpuserData {
    public boolean reg;
    public boolean phone;
    public boolean has_password;
    public String user_id;
    public String provider;
    public String name;
    public String headimgurl;
    public String thirdid;
    public String bind_phone;
}
