/*
 * Runs the phone verification-code login/registration screen, which also handles WeChat login,
 * through AssociatedLoginView and a LoginImpl model that reports back through ILogin. login picks
 * PHONE or WECHAT depending on whether a token is set. It remembers the phone and code it sent, so
 * a captcha replay after a 4032 response resends the same values. onTpuserSuccess either sends the
 * user to the associated-account screen or logs in through WeChat. mUpAnimShown keeps the up and
 * down layout animations paired.
 */
package com.jr36.guquan.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.jr36.guquan.R;
import com.jr36.guquan.geetest.GeetestDialogManager;
import com.jr36.guquan.geetest.VerifyCallback;
import com.jr36.guquan.login.AssociatedLoginView;
import com.jr36.guquan.login.base.Initializable;
import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.TpuserData;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.source.ILogin;
import com.jr36.guquan.login.model.source.LoginImpl;
import com.jr36.guquan.login.util.LoginUtils;

/**
 * 登录 / 注册 的关联类
 * P层
 */

public class LoginPresenter implements VerifyCallback,Initializable,ILogin {


    private Context mContext;
    private AssociatedLoginView mView;
    private LoginImpl mLogin;

    public LoginPresenter(Context context,AssociatedLoginView mView) {

        this.mContext = context;
        this.mView = mView;

        // The model keeps this presenter as its callback for code, login and third-party user
        // results.
        mLogin = new LoginImpl(this);
    }


    /**
     * 初始化数据
     */
    @Override
    public void init() {

        mView.initView();

        mView.initData();

        mView.initListener();

        // The default zone goes into the model and the view. showZoneDialog later reads it back
        // from the model.
        setZone("+86");
    }

    public void startAnim(View view , Animation animation){

        mView.startAnim(view, animation);

    }

    /**
     * Makes each up animation run at most once until a down animation follows. Repeated calls in
     * the same state do nothing.
     */
    private boolean mUpAnimShown = false;

    /**
     * 上移界面内容，减小上下间距
     */
    public void  startUpAnim(){

        if (!mUpAnimShown){

            mUpAnimShown = true;

            mView.startUpAnim();
        }

    }



    /**
     * 恢复界面内容，增大上下间距
     */
    public void startDownAnim(){

        if (mUpAnimShown){

            mUpAnimShown = false;

            mView.startDownAnim();
        }

    }

    /**
     * 获取界面数据 国际区号
     */
    public String getZone(){

        return mView.getZoneTv().toString();

    }

    public void setZone(String tv_zone){

        mLogin.tv_zone = tv_zone;

        mView.setZone(tv_zone);

    }

    /**
     * 展示国际区号Dialog
     */
    public void showZoneDialog(){

        mView.showZoneDialog(mLogin.tv_zone);

    }

    /**
     * 删除文本框内容
     */
    public void deletePhone(){

        mView.deletePhone();

    }

    /**
     * 设置登录按钮样式
     */
    public void canLogin(){

        String phone = mView.getName();

        // All four conditions must hold. For example, an 11-character phone that validateNameType
        // accepts and a 6-character code pass, while the same phone with a 5-character code does
        // not.
        boolean isPhone = (mLogin.canLogin() && LoginUtils.validateNameType(phone) != 0 && mView.getNameLength() >= 6 && mView.getCodeLength() >= 6);

        mView.setLoginView(isPhone);
    }

    public void setNameStatus(boolean isEmpty){

        mLogin.isEmptyName = isEmpty;

    }

    public void setCodeStatus(boolean isEmpty){

        mLogin.isEmptyCode = isEmpty;

    }

    public void showPhoneDelete(){

        // The delete icon shows whenever the name field has any text.
        mView.showPhoneDelete(mView.getNameLength() !=0);
    }

   @Override
    public void setCodeView(boolean enable, String time) {

        mView.setTimeView(enable,time);

    }

    @Override
    public void onFailure(String msg) {

        // Hides the loader and shows the message. mLogin.isLogin is left as it was, so a later
        // captcha success routes the same way as before.
        mView.loadShow(false);

        mView.showErrorMsg(msg);

    }

    @Override
    public void onSuccess(SendVerifyCode sendVerifyCode, int code, String msg) {

        // Clearing isLogin makes a captcha opened from a code response request the code again.
        mLogin.isLogin = false;

        mView.loadShow(false);

        if (code == 4032){
            GeetestDialogManager.getInstance().openGtTest(
                    mContext,
                    sendVerifyCode.geetest_gt,
                    sendVerifyCode.geetest_challenge,
                    "1".equals(sendVerifyCode.geetest_success),
                    this,
                    R.layout.dialog_gt, R.id.gt_rl);
        }else {

            // Voice codes show a message dialog. SMS codes start the countdown, whose ticks reach
            // the view through setCodeView.
            if (mLogin.isVoice){

                showMsgDialog(true);

            }else {

                mLogin.startTime();

            }
        }

    }

    @Override
    public void onSuccess(UloginData uloginData, int code) {

        // Marks the last request as a login, so a captcha opened here makes success() replay it.
        mLogin.isLogin = true;

        if (code == 4032){

            mView.loadShow(false);

            GeetestDialogManager.getInstance().openGtTest(
                    mContext,
                    uloginData.gt,
                    uloginData.challenge,
                    "1".equals(uloginData.success),
                    this,
                    R.layout.dialog_gt, R.id.gt_rl);

        }else{
            mView.onSuccess(uloginData);
        }

    }

    @Override
    public void onSuccess(String uploadHeaderBean) {

        mView.onSuccess(uploadHeaderBean);

    }

    @Override
    public void onTpuserSuccess(TpuserData tpuserData, int code) {

        // When both flags are false, the loader is hidden and the user goes to the
        // associated-account screen with no login request.
        if (tpuserData.reg ==false && tpuserData.phone ==false){

            mView.loadShow(false);

            mView.toAssociatedActivity();

        }else {

         mLogin.mLoginType = "WECHAT";
         // The remembered phone and code are cleared so that a captcha replay of this WeChat login
         // sends nulls, just as this request does.
         mLoginPhone = null;
         mLoginVerifyCode = null;
         mLogin.login("WECHAT",null,null,mLogin.token,mLogin.open_id,mLogin.unionid,null,null,null);

        }

    }

    public void startTime(){

        if (mView.getNameLength() ==0){

            mView.showErrorMsg("请输入手机号");

        }else {

            // The first code request carries null captcha values. A 4032 response triggers the
            // retry with them.
            mLogin.getCode(getPhone(),mLogin.isVoice,null,null,null);

        }

    }

    public void stopTime(){

        mLogin.stopTime();

    }

    public void loadShow(boolean isShow){

        mView.loadShow(isShow);

    }

    @Override
    public void success(String captcha_challenge, String captcha_validate, String captcha_seccode) {

        loadShow(true);

        if (mLogin.isLogin) {

            // The replay reuses mLoginType, phone and verify code from the last login request.
            mLogin.login(mLogin.mLoginType,mLoginPhone,mLoginVerifyCode,mLogin.token,mLogin.open_id,mLogin.unionid,captcha_challenge,captcha_validate,captcha_seccode);

        } else {

            // When the last response was for a code, the captcha result is attached to a new code
            // request for the current phone field.
            mLogin.getCode(getPhone(),mLogin.isVoice,captcha_challenge,captcha_validate,captcha_seccode);
        }

    }

    public void login(){

        loadShow(true);

        // phone stays null for WeChat, so a WeChat login sends no phone number.
        String phone = null;

        if (TextUtils.isEmpty(mLogin.token)){
            mLogin.mLoginType = "PHONE";
            phone =  getPhone();
        }else {

            mLogin.mLoginType = "WECHAT";

        }

        // Stores exactly what was sent, for the captcha replay in success().
        mLoginPhone = phone;
        mLoginVerifyCode = mLogin.verify_code;
        mLogin.login(mLogin.mLoginType,phone ,mLogin.verify_code,mLogin.token,mLogin.open_id,mLogin.unionid,null,null,null);

    }

    /**
     * Written by login and onTpuserSuccess, and read only by success().
     */
    private String mLoginPhone;
    private String mLoginVerifyCode;


    public String getPhone(){

        return mView.getName();

    }

    @Override
    public void fail(String msg) {

        mView.showErrorMsg(msg);

    }


    /**
     * 接口验证sigin码
     */
    public void setVerifyCode(String str) {

        mLogin.verify_code = str;

    }

    /**
     * 接口验证TOKEN
     */
    public void setToken(String token){

        mLogin.token = token;

    }

    public void setOpenId(String openId){

        mLogin.open_id = openId;

    }

    /**
     * 接口验证UNIONID
     */
    public void setUnionId(String unionId){

        mLogin.unionid = unionId;

    }

    /**
     * 调用短信或者语言
     */
    public void setIsVoice(boolean b) {

        mLogin.isVoice = b;

    }


    public void showMsgDialog(boolean b) {

        mView.showMsgDialog(b);

    }

    public void getTpuser(){

        // The result arrives through onTpuserSuccess, which chooses between the associated-account
        // screen and WeChat login.
        mLogin.tpuser();

    }



}
