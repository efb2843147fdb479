/*
 * Reports a WeChat user-info lookup: the parsed user on success, otherwise a message.
 */
package com.jr36.guquan.interfaces.wechat;

import com.jr36.guquan.login.model.WXUserInfo;

/**
 * 微信用户信息结果.
 */
public interface InteractionCallback {
    void onSuccess(WXUserInfo user, String msg);

    void onFailure(String msg);
}
