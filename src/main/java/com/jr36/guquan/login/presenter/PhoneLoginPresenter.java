/*
 * Runs the screen that links a phone number to a WeChat account, through PhoneLoginView and an
 * AssociatedImpl model that reports back through ILogin. init copies the access token, unionId and
 * openId from the WeChatAuth singleton into the model. getWeChatUserInfo loads the WeChat profile
 * through InteractionCallback and shows the avatar and nickname. login uses the WECHAT type
 * whenever a token is present. A captcha replay after code 4032 reads the current phone field and
 * the model's code at that moment.
 */
package com.jr36.guquan.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.jr36.guquan.R;
import com.jr36.guquan.geetest.GeetestDialogManager;
import com.jr36.guquan.geetest.VerifyCallback;
import com.jr36.guquan.interfaces.wechat.InteractionCallback;
import com.jr36.guquan.login.PhoneLoginView;
import com.jr36.guquan.login.base.Initializable;
import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.TpuserData;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.WXUserInfo;
import com.jr36.guquan.login.model.source.AssociatedImpl;
import com.jr36.guquan.login.model.source.ILogin;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.login.util.WeChatAuth;

/**
 * 联合登录界面的 关联类
 * presenter 部分
 */

public class PhoneLoginPresenter implements InteractionCallback,VerifyCallback,Initializable, ILogin{

    private Context mContext;

    private PhoneLoginView mLoginView;
    private AssociatedImpl mAssociated;

    public PhoneLoginPresenter(Context context, PhoneLoginView mLoginView) {

        this.mContext = context;
        this.mLoginView = mLoginView;

        mAssociated = new AssociatedImpl(this);

    }


    /**
     * 初始化数据
     */
    @Override
    public void init() {

        mLoginView.initView();
        mLoginView.initData();
        mLoginView.initListener();

        setZone("+86");

        // These values are read once here. Later changes in WeChatAuth are not seen unless
        // setToken or setUnionId is called.
        mAssociated.token = WeChatAuth.getInstance().accessToken;
        mAssociated.unionid = WeChatAuth.getInstance().unionId;
        mAssociated.open_id= WeChatAuth.getInstance().openId;
    }

    public void startAnim(View view , Animation animation){

        mLoginView.startAnim(view, animation);

    }

    /**
     * Keeps the up and down animations paired. A repeated call in the same state does nothing.
     */
    private boolean mUpAnimShown = false;
    /**
     * 上移界面内容，减小上下间距
     */
    public void  startUpAnim(){

        if (!mUpAnimShown){

            mUpAnimShown = true;

            mLoginView.startUpAnim();
        }

    }



    /**
     * 恢复界面内容，增大上下间距
     */
    public void startDownAnim(){

        if (mUpAnimShown){

            mUpAnimShown = false;

            mLoginView.startDownAnim();
        }

    }

    /**
     * 获取界面数据 国际区号
     */
    public String getZone(){

        return mLoginView.getZoneTv().toString();

    }

    public void setZone(String tv_zone){

        mAssociated.tv_zone = tv_zone;

        mLoginView.setZone(tv_zone);

    }

    /**
     * 展示国际区号Dialog
     */
    public void showZoneDialog(){

        mLoginView.showZoneDialog(mAssociated.tv_zone);

    }

    /**
     * 删除文本框内容
     */
    public void deletePhone(){

        mLoginView.deletePhone();

    }

    /**
     * 设置登录按钮样式
     */
    public void canLogin(){

        String phone = mLoginView.getName();

        // The login is enabled only for a name that validateNameType accepts, with at least 6
        // characters in both the name and the code fields.
        boolean isPhone = (mAssociated.canLogin() && LoginUtils.validateNameType(phone) != 0 && mLoginView.getNameLength() >= 6 && mLoginView.getCodeLength() >= 6);
        mLoginView.setLoginView(isPhone);
    }

    public void setNameStatus(boolean isEmpty){

        mAssociated.isEmptyName = isEmpty;

    }

    public void setCodeStatus(boolean isEmpty){

        mAssociated.isEmptyCode = isEmpty;

    }

    public void showPhoneDelete(){

        mLoginView.showPhoneDelete(mLoginView.getNameLength() !=0);
    }

    public void getWeChatUserInfo() {

        // The loader is hidden again by onSuccess(WXUserInfo) or onFailure.
        loadShow(true);

        WeChatAuth.getInstance().getUserInfo(this);
    }


    @Override
    public void setCodeView(boolean enable, String time) {

        mLoginView.setTimeView(enable,time);

    }

    @Override
    public void onSuccess(WXUserInfo user, String msg) {

        loadShow(false);

        mLoginView.setHeaderImage(user.headimgurl);
        mLoginView.setNickName(user.nickname);

    }

    @Override
    public void onFailure(String msg) {

        // Hides the loader and shows the message. isLogin is left unchanged.
        loadShow(false);

        mLoginView.showErrorMsg(msg);

    }




    @Override
    public void onSuccess(SendVerifyCode sendVerifyCode, int code,String msg) {

        // Clearing isLogin makes a captcha opened from a code response request the code again.
        mAssociated.isLogin = false;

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

            // Voice codes show the message dialog. SMS codes start the model's countdown, reported
            // through setCodeView.
            if (mAssociated.isVoice){

                showMsgDialog(true);

            }else {

                mAssociated.startTime();

            }
        }

    }

    @Override
    public void onSuccess(UloginData uloginData, int code) {

        // isLogin is set first so the captcha success replays a login. The loader is hidden on
        // both branches.
        mAssociated.isLogin = true;

        loadShow(false);

        if (code == 4032){
            GeetestDialogManager.getInstance().openGtTest(
                    mContext,
                    uloginData.gt,
                    uloginData.challenge,
                    "1".equals(uloginData.success),
                    this,
                    R.layout.dialog_gt, R.id.gt_rl);

        }else{
            mLoginView.onSuccess(uloginData);
        }

    }

    @Override
    public void onSuccess(String uploadHeaderBean) {

        mLoginView.onSuccess(uploadHeaderBean);

    }

    /**
     * This screen does not use the third-party user lookup.
     */
    @Override
    public void onTpuserSuccess(TpuserData tpuserData, int code) {

    }

    public void startTime(){

        if (mLoginView.getNameLength() ==0){

            mLoginView.showErrorMsg("请输入手机号");

        }else {

            // The first code request has no captcha values. Only an empty phone is rejected before
            // it.
            mAssociated.getCode(getPhone(), mAssociated.isVoice,null,null,null);

        }

    }

    public void stopTime(){

        mAssociated.stopTime();

    }

    public void loadShow(boolean isShow){

        mLoginView.loadShow(isShow);

    }

    @Override
    public void success(String challenge, String validate, String seccode) {

        loadShow(true);

        // The replay reads the phone field when the captcha succeeds, so edits made after the
        // first request are what gets sent.
        if (mAssociated.isLogin) {
            mAssociated.login(mAssociated.mLoginType,getPhone(),mAssociated.verify_code,mAssociated.token,mAssociated.open_id,mAssociated.unionid,challenge,validate,seccode);
        } else {
            mAssociated.getCode(getPhone(),mAssociated.isVoice,challenge,validate,seccode);
        }

    }


    /**
     * 登录
     */
    public void login(){

        loadShow(true);

        // The token comes from init or setToken. An empty or null token means a plain phone login.
        if (TextUtils.isEmpty(mAssociated.token)){

            mAssociated.mLoginType = "PHONE";

        }else {

            mAssociated.mLoginType = "WECHAT";
        }

        // The phone and code are sent for both types, together with any WeChat credentials held in
        // the model.
        mAssociated.login(mAssociated.mLoginType,getPhone(),mAssociated.verify_code,mAssociated.token,mAssociated.open_id,mAssociated.unionid,null,null,null);

    }


    public String getPhone(){

        return mLoginView.getName();

    }

    @Override
    public void fail(String msg) {

        // Clearing isLogin makes the next captcha success request a code rather than replay a
        // login.
        mAssociated.isLogin = false;

        loadShow(false);

        mLoginView.showErrorMsg(msg);

    }


    /**
     * 接口验证sigin码
     */
    public void setVerifyCode(String str){

        mAssociated.verify_code = str;

    }

    /**
     * 接口验证TOKEN
     */
    public void setToken(String token){

        mAssociated.token = token;

    }

    /**
     * 接口验证UNIONID
     */
    public void setUnionId(String unionId){

        mAssociated.unionid = unionId;

    }

    /**
     * 调用短信或者语言
     */
    public void setIsVoice(boolean b){

       mAssociated.isVoice = b;

    }


    public void showMsgDialog(boolean b){

        mLoginView.showMsgDialog(b);

    }

    public void hideInput(Context context, View view){

        // The view's window token picks the window whose soft keyboard is hidden. Flags of 0 add
        // no extra conditions.
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }








}
