/*
 * Screen where a phone number is bound to a WeChat login: it shows an avatar and nickname, takes a
 * phone number and a verification code, and signs the user in. The activity is a passive view for
 * PhoneLoginPresenter. Its listeners pass text changes, clicks and keyboard state to the
 * presenter, which calls the PhoneLoginView methods here to update buttons, the countdown,
 * messages and animations. A global-layout listener detects the soft keyboard. While the keyboard
 * is open, the header shrinks and the form slides up; both reverse when it closes. On a successful
 * login the session is stored. After a short delay, this activity and the rest of its
 * ActivityStack group close.
 */
package com.jr36.guquan.login.view;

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
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.entity.ZoneNumberEntity;
import com.jr36.guquan.login.PhoneLoginView;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.presenter.PhoneLoginPresenter;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.LoadingDialog;
import com.jr36.guquan.ui.dialog.ZoneNumberDialog;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

public class AssociatedActivity extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, PhoneLoginView {

    private ImageView headerImage;
    private LinearLayout parentLayout;
    private LinearLayout centerLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView loginButton;
    private TextView areaCodeView;
    private ImageView phoneDeleteButton;
    private ImageView codeDeleteButton;
    private TextView verifyCodeButton;
    private ImageView backButton;
    private TextView voiceCodeButton;
    private LinearLayout topLayout;
    LoadingDialog loadingDialog;
    private TextView nameView;

    /**
     * Zero-distance translation that replaces a finished slide animation, so the view stays where
     * its new padding and size put it.
     */
    private TranslateAnimation resetAnim = new TranslateAnimation(0, 0, 0, 0);

    private Animation upAnim;
    private Animation downAnim;
    private Animation scaleToLittleAnim;
    private Animation scaleToBigAnim;

    private PhoneLoginPresenter presenter;
    private ZoneNumberDialog.ItemClickListener zoneListener;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_associated_phone;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        presenter = new PhoneLoginPresenter(this, this);
        presenter.init();
        presenter.getWeChatUserInfo();

        // Joins the ActivityStack group that finishLR closes after a successful login; onDestroy
        // removes it again.
        ActivityStack.get().addLR(AssociatedActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped and the layout listener removed, so neither keeps calling into
        // this activity after it is destroyed.
        presenter.stopTime();
        parentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDestroy();
        ActivityStack.get().removeLR(AssociatedActivity.this);
    }

    @Override
    public void initView() {
        headerImage = (ImageView) findViewById(R.id.ass_phone_img);
        parentLayout = (LinearLayout) findViewById(R.id.parent_ll);
        centerLayout = (LinearLayout) findViewById(R.id.ass_phone_center_ll);
        phoneEdit = (EditText) findViewById(R.id.ass_phone_phone_edit);
        codeEdit = (EditText) findViewById(R.id.ass_phone_verification_code);
        loginButton = (TextView) findViewById(R.id.ass_phone_go_btn);
        areaCodeView = (TextView) findViewById(R.id.ass_phone_area_code);
        phoneDeleteButton = (ImageView) findViewById(R.id.ass_phone_phone_delete);
        codeDeleteButton = (ImageView) findViewById(R.id.ass_phone_code_delete);
        verifyCodeButton = (TextView) findViewById(R.id.ass_phone_verification_btn);
        backButton = (ImageView) findViewById(R.id.back);
        voiceCodeButton = (TextView) findViewById(R.id.ass_phone_listener_sound_code);
        topLayout = (LinearLayout) findViewById(R.id.ass_top_ll);
        nameView = (TextView) findViewById(R.id.ass_name);

        // Delete icons start hidden and the login button starts disabled; the text watchers change
        // them once there is input.
        phoneDeleteButton.setVisibility(View.INVISIBLE);
        codeDeleteButton.setVisibility(View.INVISIBLE);
        loginButton.setEnabled(false);
    }

    @Override
    public void initData() {
        upAnim = AnimationUtils.loadAnimation(this, R.anim.ass_up_anim);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.ass_down_anim);
        scaleToLittleAnim = AnimationUtils.loadAnimation(this, R.anim.ass_scale_to_little_anim);
        scaleToBigAnim = AnimationUtils.loadAnimation(this, R.anim.ass_scale_to_big_anim);

        // Fill-after keeps the header at its scaled size once a scale animation ends, while the
        // slide animations hand over to real layout changes in their end listeners.
        scaleToBigAnim.setFillAfter(true);
        scaleToLittleAnim.setFillAfter(true);
        scaleToBigAnim.setFillEnabled(true);
        scaleToLittleAnim.setFillEnabled(true);
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        phoneDeleteButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        codeDeleteButton.setOnClickListener(this);

        // Fires on every layout pass of the root view, including when the keyboard opens or
        // closes; this is how onGlobalLayout tracks keyboard state.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // initData must have run before this point, since upAnim and downAnim are created there.
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the form slides up, real layout makes the end state permanent: 22 dp top
                // padding, a 52 dp avatar and a 12 sp name. The slide is then replaced with
                // resetAnim.
                topLayout.setPadding(0, LoginUtils.dp(22), 0, 0);
                int size = LoginUtils.dp(52);
                headerImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                nameView.setTextSize(12);
                topLayout.setAnimation(resetAnim);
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
                // Mirror of the up case: 41 dp padding, a 76 dp avatar and a 14 sp name restore
                // the full-size header.
                topLayout.setPadding(0, LoginUtils.dp(41), 0, 0);
                nameView.setTextSize(14);
                int size = LoginUtils.dp(76);
                headerImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                topLayout.setAnimation(resetAnim);
                centerLayout.setAnimation(resetAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoneListener = new ZoneNumberDialog.ItemClickListener() {
            @Override
            public void onItemClickListener(ZoneNumberEntity zoneNumberEntity) {
                if (zoneNumberEntity != null) {
                    // The dialog returns a bare number, so the plus sign is added back; for
                    // example, 86 becomes "+86".
                    presenter.setZone("+" + zoneNumberEntity.getNum());
                }
            }
        };
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.showPhoneDelete();
                // The emptiness flag is recorded before canLogin runs, so the login-button check
                // sees the current state.
                presenter.setNameStatus(TextUtils.isEmpty(s.toString()));
                presenter.canLogin();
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
                codeDeleteButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                presenter.setCodeStatus(TextUtils.isEmpty(s.toString()));
                // Stores the typed code for the login request before rechecking whether login is
                // allowed.
                presenter.setVerifyCode(s.toString());
                presenter.canLogin();
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String nameContent = ((EditText) v).getText().toString();

                // The delete icon shows only while the field has focus and holds text.
                if (hasFocus && !TextUtils.isEmpty(nameContent)) {
                    phoneDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    phoneDeleteButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String codeContent = ((EditText) v).getText().toString();

                if (hasFocus && !TextUtils.isEmpty(codeContent)) {
                    codeDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    codeDeleteButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void startUpAnim() {
        presenter.startAnim(topLayout, scaleToLittleAnim);
        presenter.startAnim(centerLayout, upAnim);
    }

    @Override
    public void startDownAnim() {
        presenter.startAnim(topLayout, scaleToBigAnim);
        presenter.startAnim(centerLayout, downAnim);
    }

    @Override
    public void startAnim(View view, Animation anim) {
        // Clearing first lets a new animation replace one still running, since onGlobalLayout can
        // request the same direction many times in a row.
        view.clearAnimation();
        view.startAnimation(anim);
    }

    @Override
    public void showZoneDialog(String name) {
        // All plus signs are stripped from the current zone, so "+86" becomes "86" for the dialog;
        // an empty zone passes null.
        ZoneNumberDialog zone = ZoneNumberDialog.newInstance(zoneListener, TextUtils.isEmpty(name) ? null :
                name.replaceAll("\\+", ""));
        zone.show(AssociatedActivity.this);
    }

    @Override
    public TextView getZoneTv() {
        // Always returns null; the area code is shown through setZone instead.
        return null;
    }

    @Override
    public void setZone(String zone) {
        areaCodeView.setText(zone);
    }

    @Override
    public void deletePhone() {
        phoneEdit.setText("");
    }

    @Override
    public void setLoginView(boolean isCanLogin) {
        loginButton.setEnabled(isCanLogin);
    }

    @Override
    public String getName() {
        return phoneEdit.getText().toString();
    }

    @Override
    public int getNameLength() {
        return phoneEdit.length();
    }

    @Override
    public int getCodeLength() {
        return codeEdit.length();
    }

    @Override
    public void showPhoneDelete(boolean show) {
        phoneDeleteButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTimeView(final boolean isCount, final String sec) {
        // Posted with runOnUiThread so callers on any thread can update the button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While counting, the button reads e.g. "(29)重新获取" and is disabled; otherwise it
                // shows the idle label and is enabled.
                verifyCodeButton.setText(isCount ? "(" + sec + ")重新获取" : "获取验证码");
                verifyCodeButton.setEnabled(!isCount);
            }
        });
    }

    @Override
    public void showErrorMsg(String showMsg) {
        // An empty or null message falls back to the generic network-error text.
        TSnackBar.make(headerImage, TextUtils.isEmpty(showMsg) ? "网络异常,请检查网络" : showMsg,
                PromptType.ERROR).show();
    }

    @Override
    public void loadShow(final boolean isLoad) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoad) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onSuccess(UloginData data) {
        // The loading dialog switches to the success text before the session is saved. It stays up
        // for 1500 ms before the screens close.
        showLoginSuccess();
        com.jr36.guquan.session.UserSessionManager.getInstance().login(data);
        parentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // finishLR closes the other screens registered with addLR, then this one finishes
                // too.
                ActivityStack.get().finishLR();
                finish();
            }
        }, 1500);
    }

    @Override
    public void onSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            TSnackBar.make(headerImage, msg, PromptType.SUCCESS).show();
        }
    }

    @Override
    public void showMsgDialog(boolean isShow) {
        if (isShow) {
            TSnackBar.make(headerImage, "请注意接听电话", PromptType.SUCCESS).show();
        }
    }

    @Override
    public void setHeaderImage(String url) {
        GqImageLoader.displayCircleAvatar(this, url, headerImage);
    }

    @Override
    public void setNickName(String user) {
        nameView.setText(user);
    }

    @Override
    public void onGlobalLayout() {
        // True means the keyboard is open, so the header shrinks and the form rises; false
        // restores both.
        boolean isShow = UIUtil.isKeyboardShown(parentLayout);
        if (isShow) {
            presenter.startUpAnim();
        } else {
            presenter.startDownAnim();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, so a single action cannot
        // fire twice.
        if (LoginUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.ass_phone_area_code:
                presenter.showZoneDialog();
                break;
            case R.id.ass_phone_phone_delete:
                presenter.deletePhone();
                break;
            case R.id.ass_phone_code_delete:
                codeEdit.setText("");
                break;
            case R.id.ass_phone_verification_btn:
                // Both code buttons call the same startTime and differ only in the voice flag set
                // just before it.
                presenter.setIsVoice(false);
                presenter.startTime();
                break;
            case R.id.ass_phone_listener_sound_code:
                presenter.setIsVoice(true);
                presenter.startTime();
                break;
            case R.id.ass_phone_go_btn:
                // Hiding the keyboard also triggers onGlobalLayout, which slides the form back
                // down before the login request starts.
                UIUtil.hideKeyboard(phoneDeleteButton);
                presenter.login();
                break;
            case R.id.back:
                presenter.hideInput(this, phoneEdit);
                finish();
                break;
        }
    }

    private void showLoading() {
        // Created once and reused on later calls; hideLoading and showLoginSuccess do nothing
        // until it exists.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "登录中");
        }
        loadingDialog.showLoadingDialog();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showLoginSuccess() {
        if (loadingDialog != null) {
            loadingDialog.refresh(getResources().getString(R.string.login_success));
        }
    }
}
