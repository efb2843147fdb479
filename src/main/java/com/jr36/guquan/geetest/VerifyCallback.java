/*
 * Takes the three Geetest values on success, or a failure message.
 */
package com.jr36.guquan.geetest;

public interface VerifyCallback {
    void success(String challenge, String validate, String seccode);
    void fail(String msg);
}
