package com.jr36.guquan.interfaces.wechat;

/**
 * 微信授权结果: the access token exchanged for the auth code.
 */
public interface WeChatLoginCallback {
    void onWeChatSuccess(String accessToken, String openId, String unionId, String insertTime);

    void onWeChatFailure(String msg);
}
