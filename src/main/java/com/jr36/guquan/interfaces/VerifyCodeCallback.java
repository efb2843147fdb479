package com.jr36.guquan.interfaces;

/**
 * Verify-code button of LinearInputLayout: asks for a code and hears when the countdown ends.
 */
public interface VerifyCodeCallback {
    void getCode(boolean isVoice);

    void countFinish();
}
