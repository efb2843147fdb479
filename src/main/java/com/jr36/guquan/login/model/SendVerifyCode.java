/*
 * Holds the three challenge values returned when a verification code is requested.
 */
package com.jr36.guquan.login.model;

public class SendVerifyCode {
    public String geetest_challenge;
    public String geetest_gt;
    public String geetest_success;
}
