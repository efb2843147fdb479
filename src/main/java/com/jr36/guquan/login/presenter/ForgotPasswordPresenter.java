/*
 * Runs the forgot/reset password screen, backed by PasswordLoginView and a ForgotImpl model that
 * reports back through ILogin. Each text setter stores the input in the model, recomputes whether
 * the submit button is enabled, and toggles that field's delete icon. startTime requests a
 * verification code, and login() submits the reset. Responses with code 4032 open a Geetest
 * dialog. The model's isLogin flag then decides whether the dialog's success replays a login or
 * requests the code again.
 */
package com.jr36.guquan.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jr36.guquan.R;
import com.jr36.guquan.geetest.GeetestDialogManager;
import com.jr36.guquan.geetest.VerifyCallback;
import com.jr36.guquan.login.PasswordLoginView;
import com.jr36.guquan.login.base.Initializable;
import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.TpuserData;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.source.ForgotImpl;
import com.jr36.guquan.login.model.source.ILogin;

/**
 * 找回 修改密码 关联类 P 层
 */
public class ForgotPasswordPresenter implements VerifyCallback, Initializable,ILogin {

    public ForgotPasswordPresenter(Context context, PasswordLoginView view) {
        mView = view;
        mContext = context;
    }

    private Context mContext;

    /**
     * A field initializer, so it runs before the constructor body. The model keeps this presenter
     * as its callback.
     */
    private ForgotImpl mForgot = new ForgotImpl(this);
    private PasswordLoginView mView;



    /**
     * 初始化数据
     */
    @Override
    public void init() {
        mView.initView();
        mView.initData();
        mView.initListener();

        // The default zone is stored in the model and also shown, and showZoneDialog later passes
        // the stored value.
        setZone("+86");

    }

    /**
     * 设置可登录状态
     */
    public void setPhoneTv(String str){

        // The text is stored before canLogin is called, so the enabled state reflects the new
        // input. The same order is used for the code and password setters.
        mForgot.setPhoneTv(str);

        mView.setLoginState(mForgot.canLogin());

        setPhoneDel(!TextUtils.isEmpty(str));

    }
    /**
     * 设置可登录状态
     */
    public void setCodeTv(String str){

        mForgot.setCodeTv(str);

        mView.setLoginState(mForgot.canLogin());

        setCodeDel(!TextUtils.isEmpty(str));
    }
    /**
     * 设置可登录状态
     */
    public void setPassTv(String str){

        mForgot.setPassTv(str);

        mView.setLoginState(mForgot.canLogin());

        setPassDel(!TextUtils.isEmpty(str));
    }
    /**
     * 设置可显示删除状态
     */
    public void setPhoneDel(boolean b){

        mView.setPhoneDel(b);

    }
    /**
     * 设置可显示删除状态
     */
    public void setCodeDel(boolean b){

        mView.setCodeDel(b);

    }
    /**
     * 设置可显示删除状态
     */
    public void setPassDel(boolean b){

        mView.setPassDel(b);

    }
    /**
     * 设置可显示密码状态
     */
    public void showPass(){

        // The flag is kept in the model and flipped before the view is updated, so repeated taps
        // alternate.
        mForgot.showPass = !mForgot.showPass;

        mView.setPassShow(mForgot.showPass);

    }

    /**
     * 获取界面数据 国际区号
     */
    public String getZone(){

        return mView.getZoneTv().toString();

    }

    public void setZone(String tv_zone){

        mForgot.tv_zone = tv_zone;

        mView.setZone(tv_zone);

    }

    /**
     * 展示国际区号Dialog
     */
    public void showZoneDialog(){

        mView.showZoneDialog(mForgot.tv_zone);

    }


    public void loadShow(boolean isShow){

        mView.loadShow(isShow);

    }



    /**
     * 验证通过后登录或发送验证码
     */
    @Override
    public void success(String captcha_challenge, String captcha_validate, String captcha_seccode) {


        loadShow(true);

        // isLogin is true only after a login response (onSuccess with UloginData). In that case
        // the captcha replays a PHONE login with the stored code and password. Otherwise it
        // requests the code again with the current SMS/voice choice.
        if (mForgot.isLogin) {
            mForgot.login("PHONE",getPhone(),mForgot.verify_code,mForgot.pass,captcha_challenge,captcha_validate,captcha_seccode);
        } else {
            mForgot.getCode(getPhone(),mForgot.isVoice,captcha_challenge,captcha_validate,captcha_seccode);
        }

    }

    public void login(){

        loadShow(true);

        // The reset request carries no captcha values. Its result comes back through the ILogin
        // callbacks.
        mForgot.reset(getPhone(),mForgot.verify_code,mForgot.pass);

    }

    public String getPhone(){

        return mView.getName();

    }

    @Override
    public void fail(String msg) {

        // Clearing isLogin sends the next captcha success to the code request rather than a login.
        mForgot.isLogin = false;

        loadShow(false);

        mView.showErrorMsg(msg);

    }

    /**
     * 接口验证sigin码
     */
    public void setVerifyCode(String str){

        mForgot.verify_code = str;

    }

    /**
     * 调用短信或者语言
     */
    public void setIsVoice(boolean b){

        mForgot.isVoice = b;

    }


    public void showMsgDialog(boolean b){

        mView.showMsgDialog(b);

    }

    @Override
    public void setCodeView(boolean enable, String time) {

        mView.setTimeView(enable,time);

    }

    @Override
    public void onFailure(String msg) {

        mForgot.isLogin = false;

        loadShow(false);

        mView.showErrorMsg(msg);

    }

    @Override
    public void onSuccess(SendVerifyCode sendVerifyCode, int code, String msg) {

        // isLogin is cleared before the check, so a captcha opened here later requests the code
        // again.
        mForgot.isLogin = false;

        loadShow(false);

        if (code == 4032){
            GeetestDialogManager.getInstance().openGtTest(
                    mContext,
                    sendVerifyCode.geetest_gt,
                    sendVerifyCode.geetest_challenge,
                    "1".equals(sendVerifyCode.geetest_success),
                    this,
                    R.layout.dialog_gt, R.id.gt_rl);
        }else {

            // Voice codes show a message dialog instead of a countdown. SMS codes start the
            // model's timer, and setCodeView forwards its enabled flag and time text to the view.
            if (mForgot.isVoice){

                showMsgDialog(true);

            }else {

                mForgot.startTime();

            }
        }

    }

    @Override
    public void onSuccess(UloginData uloginData, int code) {

        // isLogin is set before the code check, so a captcha opened here makes success() replay
        // the login.
        mForgot.isLogin = true;

        if (code == 4032){

            // The loader is hidden only on the captcha branch. On the success branch it is left
            // for the view to handle.
            loadShow(false);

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

    /**
     * This screen has no third-party user lookup, so the result is ignored.
     */
    @Override
    public void onTpuserSuccess(TpuserData tpuserData, int code) {

    }

    public void startTime(){

        // Only an empty phone is rejected here. Its format is not checked before the request.
        if (mView.getNameLength() ==0){

            mView.showErrorMsg("请输入手机号");

        }else {

            // The first code request goes out without captcha values. A 4032 response leads back
            // through success() with them.
            mForgot.getCode(getPhone(),mForgot.isVoice,null,null,null);

        }

    }

    public void stopTime(){

        mForgot.stopTime();

    }



}
