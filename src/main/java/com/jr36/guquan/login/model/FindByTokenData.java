/*
 * Plain holder for a token lookup reply: binding, password and registration flags.
 */
package com.jr36.guquan.login.model;

public class FindByTokenData {
    public String bind_phone;
    public boolean has_password;
    public boolean phone;
    public boolean reg;
    public String user_id;
}
