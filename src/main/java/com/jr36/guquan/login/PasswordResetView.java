/*
 * Sets out the password-reset screen's contract: name and password input with their lengths,
 * delete and show-password toggles, button state, loading, and the result.
 */
package com.jr36.guquan.login;

import com.jr36.guquan.login.model.UloginData;

/**
 * @des 找回密码view层抽取
 */
public interface PasswordResetView {

    /**
     * 初始化View
     */
    void initView();

    void initData();

    /**
     * 初始化事件
     */
    void initListener();

    /**
     * 获取昵称
     */
    String getName();

    int getNameLength();

    /**
     * 获取密码
     */
    String getPass();

    int getPassLength();

    /**
     * 删除按钮
     */
    void deleteShow(boolean isClearVisiable);

    void deletePass();

    void showPass(boolean isPwdVisiable);

    /**
     * 设置登录按钮状态
     * @param state
     */
    void setLoginView(boolean state);

    /**
     * Takes the UloginData on success; onFailure receives a message instead.
     */
    void onSccuess(UloginData uloginData);

    void onFailure(String msg);

    void loadShow(boolean isVisible);
}
