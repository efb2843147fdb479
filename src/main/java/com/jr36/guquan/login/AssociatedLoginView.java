/*
 * Sets out what a joint-login screen must provide to the code that drives it. That covers reading
 * the phone number and code lengths, toggling the delete, loading and login-button states, and
 * showing the countdown, zone and error messages. It also covers running animations and moving on
 * to the associated screen.
 */
package com.jr36.guquan.login;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.jr36.guquan.login.model.UloginData;

/**
 * @des 联合登陆view层抽取
 */
public interface AssociatedLoginView {

    /**
     * 初始化View
     */
    void initView();

    /**
     * 初始化事件
     */
    void initListener();

    void initData();

    /**
     * 获取手机号码长度
     * @return
     */
    int getNameLength();

    String getName();

    /**
     * 获取验证码长度
     * @return
     */
    int getCodeLength();

    /**
     * 手机号码删除
     */
    void deletePhone();

    /**
     * msg对话框
     * @param isDialogShow
     */
    void showMsgDialog(boolean isDialogShow);

    /**
     * 计时组件view控制
     * @param isClickAble
     * @param msg
     */
    void setTimeView(boolean isClickAble, String msg);

    /**
     * 区域代码设置
     * @param res
     */
    void setZone(String res);

    /**
     * 获取text控件
     * @return
     */
    TextView getZoneTv();

    /**
     * There are two success callbacks: this one takes parsed UloginData, the next a plain string.
     */
    void onSuccess(UloginData data);

    void onSuccess(String data);

    void showErrorMsg(String errorMsg);

    void showZoneDialog(String message);

    /**
     * 设置是否显示手机号删除按钮
     * @param show 是否显示
     */
    void showPhoneDelete(boolean show);

    void loadShow(boolean show);

    void startUpAnim();

    void startDownAnim();

    /**
     * Plays a given Animation on a given View; startUpAnim and startDownAnim take no arguments.
     */
    void startAnim(View view, Animation anim);

    void setLoginView(boolean state);

    void toAssociatedActivity();
}
