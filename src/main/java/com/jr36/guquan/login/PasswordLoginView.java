package com.jr36.guquan.login;

import com.jr36.guquan.login.model.UloginData;

/**
 * @des 密码登录view层抽取
 */
public interface PasswordLoginView {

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
     * Text of the field whose length getNameLength reports.
     */
    String getName();

    /**
     * 获取验证码长度
     * @return
     */
    int getCodeLength();

    /**
     * 获取密码长度
     * @return
     */
    int getPassLength();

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
     * 获取区域码
     * @return
     */
    String getZoneTv();

    /**
     * Two success overloads: this one takes UloginData, the next takes a String.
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

    /**
     * 设置密码是否可见
     * @param show 是否显示
     */
    void setPassShow(boolean show);

    /**
     * 设置登录按钮可能状态
     * @param state 是否可点击
     */
    void setLoginState(boolean state);

    /**
     * Visibility of the password, phone and code delete controls, set one field at a time.
     */
    void setPassDel(boolean isVisible);

    void setPhoneDel(boolean isVisible);

    void setCodeDel(boolean isVisible);

    /**
     * The flag is named isAutoLogin here, while the other login views name it show.
     */
    void loadShow(boolean isAutoLogin);

}
