/*
 * Login reply body handed to success callbacks: the user record, expiry time, session identifiers
 * and challenge values.
 */
package com.jr36.guquan.login.model;

public class UloginData {
    public UserInfo user;
    public long expired_time;
    public String kr_plus_id;
    public String kr_plus_token;
    public String krid_user_version;
    public String name;
    public String phone;
    public String gt;
    public String challenge;
    public String success;
}
