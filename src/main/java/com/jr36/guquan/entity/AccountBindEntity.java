/*
 * Serializable bean holding a single flag: whether a WeChat account is bound to this user.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

/**
 * 第三方账号绑定状态.
 */
public class AccountBindEntity implements Serializable {
    private boolean wechat;

    public boolean getWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }
}
