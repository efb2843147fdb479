/*
 * Runs a phone-number login screen with a verification code, plus WeChat and account-login
 * alternatives, acting as the view for LoginPresenter. Text watchers, clicks and layout changes
 * are forwarded to the presenter, which calls back into the view methods here (setZone,
 * setLoginView, setTimeView, startAnim, loadShow). A global-layout listener, bound in onResume and
 * removed in onPause, checks whether the soft keyboard is shown and slides the form and logo up or
 * down. WeChat login runs in stages: author starts the request, onCallBack receives the auth
 * result, WeChatAuth exchanges it for a token, and onWeChatSuccess hands the token and ids to the
 * presenter. A successful login stores the session, shows success text, then closes the screen
 * after 1.5 seconds.
 */
package com.jr36.guquan.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.entity.ZoneNumberEntity;
import com.jr36.guquan.interfaces.wechat.WeChatLoginCallback;
import com.jr36.guquan.interfaces.wechat.LayoutObserver;
import com.jr36.guquan.login.AssociatedLoginView;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.presenter.LoginPresenter;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.login.util.WeChatAuth;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.LoadingDialog;
import com.jr36.guquan.ui.dialog.ZoneNumberDialog;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.UIUtil;
import com.vellarex.share.ShareSdk;
import com.vellarex.share.base.AuthEntity;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;

/**
 * The activity is the single click listener for every button and the keyboard-detecting layout
 * listener, and it receives both WeChat stages through WeChatLoginCallback and CallBack.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        WeChatLoginCallback, AssociatedLoginView, CallBack {

    /**
     * Local asset pages, opened in WebViewActivity from the two agreement links in onClick.
     */
    private static final String usagePolicyUrl = "file:///android_asset/login/usage_policy.html";
    private static final String privacyPolicyUrl = "file:///android_asset/login/privacy_policy.html";
    private ImageView logoImage;
    private RelativeLayout rootLayout; //登录布局
    private LinearLayout centerLayout; //显示布局
    private EditText phoneEdit;
    private EditText codeEdit;
    private LinearLayout krLayout;
    private TextView loginButton;
    private TextView areaCodeText;
    private ImageView phoneDeleteIcon;
    private ImageView codeDeleteIcon;
    private TextView getCodeButton;
    private TextView voiceCodeText;
    private LinearLayout weixinLayout;
    private TextView useAgreementText; //用户协议
    private TextView privacyAgreementText; //隐私政策
    private LoginPresenter presenter;
    private Animation upAnim;
    private Animation downAnim;
    private Animation scaleToLittleAnim;//logo变小
    private Animation scaleToBigAnim;//logo变大
    /**
     * Zero-offset animation with fill disabled; it replaces a finished slide on centerLayout so
     * the new top padding, not the slide, decides where the form sits.
     */
    private TranslateAnimation resetAnim = new TranslateAnimation(0, 0, 0, 0);
    /**
     * Created lazily in showLoadingDialog, so it stays null until the first show and every dismiss
     * or refresh checks it first.
     */
    LoadingDialog loadingDialog;
    /**
     * Adds and removes this activity as rootLayout's global layout listener; it is created in
     * initOnCreate, and onResume and onPause rely on it already existing.
     */
    protected LayoutObserver layoutObserver;
    /**
     * Set when WeChat authorization is launched; the next onResume closes the loading dialog and
     * clears it, but only if the dialog exists.
     */
    boolean waitingWeChat = false;

    /**
     * Starts the screen with no extras; everything it needs is built in the lifecycle hooks.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this, this);
        presenter.init();
        // Registers with ActivityStack through addLR; onDestroy undoes this with removeLR, and a
        // successful login calls finishLR.
        ActivityStack.get().addLR(this);
        layoutObserver = new LayoutObserver() {
            @Override
            public void dismiss() {
                // Used as the dismiss hook; it hides loading through the presenter rather than
                // touching the dialog directly.
                presenter.loadShow(false);
            }

            @Override
            public void bindListener() {
                // LoginActivity.this is required because inside the anonymous class plain this is
                // the observer, not the listener.
                rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(LoginActivity.this);
            }

            @Override
            public void removeListener() {
                // removeGlobalOnLayoutListener is the older platform name for
                // removeOnGlobalLayoutListener and has the same effect.
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(LoginActivity.this);
            }
        };
    }

    @Override
    protected void onResume() {
        // Keyboard tracking is active only while the screen is resumed; onPause removes the same
        // listener so it is never registered twice.
        layoutObserver.bindListener();
        super.onResume();
        // Coming back to this screen after WeChat authorization was launched closes the spinner;
        // if a token arrives later, onWeChatSuccess shows it again through loadShow(true).
        if (waitingWeChat) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                waitingWeChat = false;
            }
        }
    }

    @Override
    protected void onPause() {
        layoutObserver.removeListener();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter timer started by the code buttons before the activity is torn down.
        presenter.stopTime();
        super.onDestroy();
        ActivityStack.get().removeLR(this);
    }

    @Override
    public void initView() {
        //关联控件
        logoImage = (ImageView) findViewById(R.id.login_img);
        rootLayout = (RelativeLayout) findViewById(R.id.login_rl);
        centerLayout = (LinearLayout) findViewById(R.id.login_center_ll);
        phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
        codeEdit = (EditText) findViewById(R.id.login_verification_code);
        krLayout = (LinearLayout) findViewById(R.id.login_36kr_ll);
        loginButton = (TextView) findViewById(R.id.login_go_btn);
        areaCodeText = (TextView) findViewById(R.id.login_area_code);
        phoneDeleteIcon = (ImageView) findViewById(R.id.login_phone_delete);
        getCodeButton = (TextView) findViewById(R.id.login_verification_btn);
        voiceCodeText = (TextView) findViewById(R.id.login_listener_sound_code);
        weixinLayout = (LinearLayout) findViewById(R.id.login_weixin_ll);
        useAgreementText = (TextView) findViewById(R.id.kr_use_web);
        privacyAgreementText = (TextView) findViewById(R.id.kr_privacy_web);
        codeDeleteIcon = (ImageView) findViewById(R.id.login_code_delete);

        // Starting state: the phone clear icon keeps its space while hidden, the code clear icon
        // takes none, and login stays disabled until presenter.canLogin enables it through
        // setLoginView.
        phoneDeleteIcon.setVisibility(View.INVISIBLE);
        codeDeleteIcon.setVisibility(View.GONE);
        loginButton.setEnabled(false);
    }

    @Override
    public void initData() {
        //注册动画
        upAnim = AnimationUtils.loadAnimation(this, R.anim.login_up_anim);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.login_down_anim);
        scaleToLittleAnim = AnimationUtils.loadAnimation(this, R.anim.login_scale_to_little_anim);
        scaleToBigAnim = AnimationUtils.loadAnimation(this, R.anim.login_scale_to_big_anim);
        // Both logo scales keep their end state, so the logo stays small while the keyboard is
        // open; resetAnim keeps nothing.
        scaleToBigAnim.setFillAfter(true);
        scaleToLittleAnim.setFillAfter(true);
        resetAnim.setFillAfter(false);
        resetAnim.setFillEnabled(false);
        scaleToBigAnim.setFillEnabled(true);
        scaleToLittleAnim.setFillEnabled(true);
    }

    @Override
    public void initListener() {
        //注册监听
        loginButton.setOnClickListener(this);
        krLayout.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
        phoneDeleteIcon.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        voiceCodeText.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        useAgreementText.setOnClickListener(this);
        privacyAgreementText.setOnClickListener(this);
        codeDeleteIcon.setOnClickListener(this);
        //动画执行监听
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Final position after sliding up, applied as top padding: with the keyboard shown
                // the form moves from 215dp to 135dp.
                centerLayout.setPadding(0, LoginUtils.dp(135), 0, 0);
                centerLayout.setAnimation(resetAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Final position after sliding down when the keyboard hides, restoring the 215dp
                // top padding.
                centerLayout.setPadding(0, LoginUtils.dp(215), 0, 0);
                centerLayout.setAnimation(resetAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //获取区号监听
        zoneSelectListener = new ZoneNumberDialog.ItemClickListener() {

            @Override
            public void onItemClickListener(ZoneNumberEntity info) {
                if (info != null) {
                    presenter.setZone("+" + info.getNum());
                }
            }
        };
        //输入框内容监听事件
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Order matters: the icon and the empty flag are updated first so canLogin checks
                // the new phone state.
                presenter.showPhoneDelete();
                presenter.setNameStatus(TextUtils.isEmpty(s.toString()));
                presenter.canLogin();
            }
        });
        //输入框获取焦点监听
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear icon shows only while the field is focused and non-empty; losing focus
                // always hides it.
                String content = ((EditText) view).getText().toString();
                if (b && !TextUtils.isEmpty(content)) {
                    phoneDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneDeleteIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String content = ((EditText) v).getText().toString();
                if (hasFocus && !TextUtils.isEmpty(content)) {
                    codeDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    // Although initView starts this icon as GONE, every later focus change uses
                    // INVISIBLE, so it keeps its space from then on.
                    codeDeleteIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the phone text, which the presenter reads on demand through getName, the
                // code text is pushed with setVerifyCode on every change.
                presenter.setCodeStatus(TextUtils.isEmpty(s.toString()));
                codeDeleteIcon.setVisibility(
                        TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                presenter.setVerifyCode(s.toString());
                presenter.canLogin();
            }
        });

    }

    /**
     * Assigned in initListener; showZoneDialog passes it on, so it is null until initListener has
     * run.
     */
    private ZoneNumberDialog.ItemClickListener zoneSelectListener;

    @Override
    public void startUpAnim() {
        // Keyboard shown: the logo shrinks and the form slides up, both routed through the
        // presenter, which calls startAnim back.
        presenter.startAnim(logoImage, scaleToLittleAnim);
        presenter.startAnim(centerLayout, upAnim);
    }

    @Override
    public void startDownAnim() {
        presenter.startAnim(logoImage, scaleToBigAnim);
        presenter.startAnim(centerLayout, downAnim);
    }

    @Override
    public void startAnim(View view, Animation animation) {
        // Clearing first cancels a slide still running, so quick keyboard toggles restart cleanly
        // instead of stacking animations.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    @Override
    public void showZoneDialog(String num) {
        //分离号码
        num = TextUtils.isEmpty(num) ? null : num.replaceAll("\\+", "");
        ZoneNumberDialog dialog = ZoneNumberDialog.newInstance(zoneSelectListener, num);
        dialog.show(this);
    }

    @Override
    public TextView getZoneTv() {
        //不需要调用
        return null;
    }

    @Override
    public void setZone(String num) {
        areaCodeText.setText(num);
    }

    @Override
    public void deletePhone() {
        phoneEdit.setText("");
    }

    @Override
    public void setLoginView(boolean status) {
        loginButton.setEnabled(status);
    }

    @Override
    public String getName() {
        return phoneEdit.getText().toString();
    }

    @Override
    public int getNameLength() {
        // EditText.length gives the character count of the current text without building a String.
        return phoneEdit.length();
    }

    @Override
    public int getCodeLength() {
        return codeEdit.length();
    }

    @Override
    public void showPhoneDelete(boolean isInVisible) {
        // The parameter name reads inverted: true makes the icon VISIBLE.
        phoneDeleteIcon.setVisibility(isInVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTimeView(final boolean status, final String second) {
        // Runs on the UI thread so it can be called from the presenter timer's thread. For
        // example, status true with second "59" shows "(59)重新获取" and disables the button; false
        // restores "获取验证码" and enables it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCodeButton.setText(status ? "(" + second + ")重新获取" : "获取验证码");
                getCodeButton.setEnabled(!status);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            TSnackBar.make(logoImage, msg, PromptType.ERROR).show();
        }
    }

    @Override
    public void loadShow(final boolean isDismiss) {
        // Despite its name, true shows the dialog and false hides it; posting through codeEdit
        // moves the work onto the UI thread.
        codeEdit.post(new Runnable() {
            @Override
            public void run() {
                if (isDismiss) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onSuccess(UloginData data) {
        // Stores the session first, switches the dialog to success text, then after 1500 ms closes
        // the dialog, calls finishLR on ActivityStack and finishes this screen.
        UserSessionManager.getInstance().login(data);
        showLoginSuccess();
        logoImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ActivityStack.get().finishLR();
                finish();
            }
        }, 1500);
    }

    @Override
    public void onSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            TSnackBar.make(logoImage, msg, PromptType.SUCCESS).show();
        }
    }

    @Override
    public void showMsgDialog(boolean isShow) {
        // Shown after a voice code is requested; false shows nothing.
        if (isShow)
            TSnackBar.make(logoImage, "请注意接听电话", PromptType.SUCCESS).show();
    }

    @Override
    public void toAssociatedActivity() {
        startActivity(new Intent(LoginActivity.this, AssociatedActivity.class));
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass, so each pass restarts the up or down animation depending on
        // whether the keyboard is visible.
        boolean isKeyBoard = UIUtil.isKeyboardShown(rootLayout);
        if (isKeyBoard) {
            presenter.startUpAnim();
        } else {
            presenter.startDownAnim();
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too quickly, for every button at once, before any case runs.
        if (LoginUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.login_phone_delete://清除手机号
                presenter.deletePhone();
                break;
            case R.id.login_code_delete:
                // Cleared directly rather than through the presenter; the code watcher then
                // updates the code status and the login state.
                codeEdit.setText("");
                break;
            case R.id.login_verification_btn://获取验证码
                // The voice flag must be set before startTime so the code request knows whether to
                // use SMS or voice.
                presenter.setIsVoice(false);
                presenter.startTime();
                break;
            case R.id.login_listener_sound_code://语音获取
                presenter.setIsVoice(true);
                presenter.startTime();
                break;
            case R.id.login_go_btn://登录
                UIUtil.hideKeyboard(krLayout);
                // Clears any token left by onWeChatSuccess before starting a phone login.
                presenter.setToken(null);
                presenter.login();
                break;
            case R.id.login_area_code://获取区号
                presenter.showZoneDialog();
                break;
            case R.id.kr_use_web://用户协议
                startActivity(WebViewActivity.getInstance(this, usagePolicyUrl));
                break;
            case R.id.kr_privacy_web://隐私政策
                startActivity(WebViewActivity.getInstance(this, privacyPolicyUrl));
                break;
            case R.id.login_weixin_ll://微信登录
                // Checks that the WeChat app is installed first; the loading dialog is shown and
                // waitingWeChat is set before author, whose result comes back in onCallBack.
                if (ShareSdk.getWXDelegate().getApi().isWXAppInstalled()) {
                    waitingWeChat = true;
                    presenter.loadShow(true);
                    ShareSdk.getWXDelegate().author(this);
                } else {
                    TSnackBar.make(weixinLayout, "微信尚未安装", PromptType.ERROR).show();
                }
                break;
            case R.id.login_36kr_ll:
                UIUtil.hideKeyboard(krLayout);
                // Hides the keyboard, then opens the account-login screen.
                LoginByAccountActivity.toHere(this);
                break;
        }
    }

    @Override
    public void onWeChatSuccess(String accessToken, String openId, String unionId, String insertTime) {
        // Shows loading again because onResume may have closed it on return from WeChat, stores
        // the three ids, then calls getTpuser.
        presenter.loadShow(true);
        presenter.setToken(accessToken);
        presenter.setOpenId(openId);
        presenter.setUnionId(unionId);
        presenter.getTpuser();
    }

    @Override
    public void onWeChatFailure(String msg) {
        // Any failure only hides loading; the message is not shown.
        presenter.loadShow(false);
    }

    @Override
    public void onCallBack(PlatformType platformType, ResponseInfo.ResponseStatus status, ResponseInfo responseInfo) {
        // Only a completed login transaction with a response goes on: its data is cast to
        // AuthEntity, and userName goes to getWXToken with this as the callback, ending in
        // onWeChatSuccess or onWeChatFailure. Error or cancel hides loading; other statuses are
        // ignored.
        if (status == ResponseInfo.ResponseStatus.complete && responseInfo != null
                && responseInfo.transactionType == TransactionType.login) {
            AuthEntity entity = (AuthEntity) responseInfo.data;
            WeChatAuth api = WeChatAuth.getInstance();
            api.getWXToken(entity.userName, this);
        } else if ((status == ResponseInfo.ResponseStatus.error || status == ResponseInfo.ResponseStatus.cancel) && presenter != null) {
            presenter.loadShow(false);
        }
    }

    /**
     * Creates one dialog and reuses it for every later show.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "登录中");
        }
        loadingDialog.showLoadingDialog();
    }

    private void dismissLoadingDialog() {
        // Skips the dismiss while the activity is finishing.
        if (!this.isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void showLoginSuccess() {
        if (loadingDialog != null) {
            // Only an existing dialog gets the success text; if loading was never shown, nothing
            // is displayed.
            loadingDialog.refresh(getResources().getString(R.string.login_success));
        }
    }
}
