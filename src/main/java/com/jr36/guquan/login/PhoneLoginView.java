package com.jr36.guquan.login;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.jr36.guquan.login.model.UloginData;

/**
 * @des 手机登录view层抽取
 */
public interface PhoneLoginView {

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
     * Two success overloads: this one takes UloginData, the next takes a String.
     */
    void onSuccess(UloginData data);

    void onSuccess(String data);

    /**
     * Shows the given error text.
     */
    void showErrorMsg(String errorMsg);

    /**
     * Shows the zone dialog with the given message.
     */
    void showZoneDialog(String message);

    /**
     * 设置是否显示手机号删除按钮
     * @param show 是否显示
     */
    void showPhoneDelete(boolean show);

    /**
     * 设置昵称
     * @param nickName 昵称
     */
    void setNickName(String nickName);

    /**
     * 获取昵称
     * @return 昵称
     */
    String getName();

    /**
     * 设置用户头像
     */
    void setHeaderImage(String url);

    /**
     * 设置登录按钮可能状态
     * @param state 是否可点击
     */
    void setLoginView(boolean state);

    /**
     * 加载显示动画
     * @param show 是否显示
     */
    void loadShow(boolean show);

    void startUpAnim();

    void startDownAnim();

    /**
     * Runs the given animation on the given view; the up and down variants take no view.
     */
    void startAnim(View view, Animation anim);

}
