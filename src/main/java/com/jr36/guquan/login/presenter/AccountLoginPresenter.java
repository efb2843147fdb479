/*
 * Runs the account login screen, where the user logs in with a phone number or email and a
 * password. It passes view events to PasswordResetView and keeps login state in a
 * LoginAccountImpl, which it creates and which reports back to it through ILoginAccount. login
 * checks the name, marks a request as in flight, shows the loader and hands the request to the
 * model. A response with code 4032 opens a Geetest dialog, and that dialog's success callback
 * calls login again with the captcha values. The model's isLogining flag blocks a second
 * submission, and every finish or failure path clears it.
 */
package com.jr36.guquan.login.presenter;

import android.content.Context;

import com.jr36.guquan.R;
import com.jr36.guquan.geetest.GeetestDialogManager;
import com.jr36.guquan.geetest.VerifyCallback;
import com.jr36.guquan.login.PasswordResetView;
import com.jr36.guquan.login.base.Initializable;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.source.ILoginAccount;
import com.jr36.guquan.login.model.source.LoginAccountImpl;
import com.jr36.guquan.login.util.LoginUtils;

public class AccountLoginPresenter implements VerifyCallback, Initializable, ILoginAccount {

    private Context mContext;


    public AccountLoginPresenter(Context context, PasswordResetView mView) {

        this.mContext = context;
        this.mView = mView;
        // The model gets this presenter as its callback, so results come back through onSuccess
        // and onFailure.
        mLoginAccount = new LoginAccountImpl(this);

    }

    private PasswordResetView mView;
    private LoginAccountImpl mLoginAccount;

    @Override
    public void init() {

        mView.initView();
        mView.initData();
        mView.initListener();

    }


    public void deleteShow(boolean isShow){

        mView.deleteShow(isShow);

    }

    public void showPass(){

        // The visibility flag lives in the model. Flipping it before the view call means the view
        // always receives the new state.
        mLoginAccount.mShowPass = !mLoginAccount.mShowPass;

        mView.showPass(mLoginAccount.mShowPass);

    }

    public void deletePass(){
        mView.deletePass();
    }

    /**
     * 登录
     */
    public void login(String verifyChallege, String verifyCode, String verifySeccode) {

        // Taps are ignored while a request is in flight. The flag is set below and cleared by
        // loginFinish, onFailure and fail.
        if (mLoginAccount.isLogining) {

            return;
        }

        String name = mView.getName();

        int type = LoginUtils.validateNameType(name);

        // A type of 0 is reported as a phone/email format error. No request is sent and the loader
        // is never shown.
        if (type == 0) {

            onFailure("手机号/邮箱格式错误");

        } else {

            // The model splits the name by its type, and the first two entries of the result are
            // passed on to the model's login.
            String[] phoneOrEmail = mLoginAccount.getPhoneOrEmail(type, name);

            // The flag is set before the request is sent, so a second tap during the request hits
            // the early return above.
            mLoginAccount.isLogining = true;

            mView.loadShow(true);

            mLoginAccount.login(LoginUtils.validateNameType(type),phoneOrEmail[0], phoneOrEmail[1], mView.getPass(), verifyChallege, verifyCode, verifySeccode);

        }
    }

    /**
     * 隐藏进度条 初始化状态
     */
    public void loginFinish(){

        mView.loadShow(false);

        mLoginAccount.isLogining = false;

    }

    /**
     * 设置登录按钮样式
     */
    public void canLogin(){
        mView.getName();
        // The button is enabled only when the model's canLogin holds and both the name and the
        // password have at least 6 characters. For example, a 5-character password disables it.
        boolean isPhone = (mLoginAccount.canLogin() &&mView.getNameLength() >= 6 && mView.getPassLength() >= 6);

        mView.setLoginView(isPhone);
    }


    /**
     * 加载密码用户名可清除显示状态
     */
    public void setNameStatus(boolean isEmpty){

        mLoginAccount.isEmptyName = isEmpty;

    }

    /**
     * 加载密码用户名可清除显示状态
     */
    public void setPassStatus(boolean isEmpty){

        mLoginAccount.isEmptyPass = isEmpty;

    }

    @Override
    public void onSuccess(UloginData uloginData, int code) {

        // loginFinish runs first on every response, so the flag is already clear when the captcha
        // dialog opens and its success can pass the guard in login.
        loginFinish();

        // Code 4032 opens the captcha dialog. Its flag is true only when success equals "1", and
        // any other value or null gives false.
        if (code == 4032) {
            GeetestDialogManager.getInstance().openGtTest(
                    mContext,
                    uloginData.gt,
                    uloginData.challenge,
                    "1".equals(uloginData.success),
                    this,
                    R.layout.dialog_gt, R.id.gt_rl);
        } else {
            mView.onSccuess(uloginData);
            mLoginAccount.isLogining = false;
        }

    }

    @Override
    public void onFailure(String msg) {

        mView.loadShow(false);

        mLoginAccount.isLogining = false;

        mView.onFailure(msg);

    }

    @Override
    public void success(String challenge, String captcha_validate, String captcha_seccode) {

        // Retries the whole login, reading name and password from the view again, with the captcha
        // results attached.
        login(challenge, captcha_validate, captcha_seccode);

    }

    @Override
    public void fail(String msg) {

        // The message from the captcha is not shown. The user sees a fixed login-failed text
        // instead.
        mLoginAccount.isLogining = false;

        mView.loadShow(false);

        mView.onFailure("登录失败");

    }
}
