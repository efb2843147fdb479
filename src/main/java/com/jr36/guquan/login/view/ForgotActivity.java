/*
 * Screen for resetting a password with a phone number, an area code and a verification code,
 * acting as the view for ForgotPasswordPresenter. Text edits, clicks and area-code picks go to the
 * presenter. The presenter calls back through the PasswordLoginView methods to toggle the delete
 * icons and the submit button, to switch password visibility, to drive the countdown label and to
 * show or hide the loading dialog. On success with login data it logs the session in, shows a
 * success text, and 1.5 seconds later closes itself after calling ActivityStack's finishLR. The
 * activity joins ActivityStack's LR group on create and leaves it on destroy.
 */
package com.jr36.guquan.login.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.entity.ZoneNumberEntity;
import com.jr36.guquan.login.PasswordLoginView;
import com.jr36.guquan.login.presenter.ForgotPasswordPresenter;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.LoadingDialog;
import com.jr36.guquan.ui.dialog.ZoneNumberDialog;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.UIUtil;

/**
 * Only holds view references and forwards input; all validation and request logic stays in the
 * presenter, which reads field contents back through getName, getZoneTv and the length getters.
 */
public class ForgotActivity extends BaseActivity implements View.OnClickListener, PasswordLoginView{

    private ImageView backBtn;
    private EditText phoneEdit;
    private EditText passEdit;
    private ImageView passDeleteBtn;//密码输入框上的删除按钮
    private ImageView phoneDeleteBtn;
    private TextView sendCodeBtn;//获取验证码
    private TextView soundCodeBtn;//语音验证码
    private TextView loginBtn;//登录按钮
    private ImageView passHiddenBtn;//显示密码按钮
    private TextView areaCodeTv;//地区号
    private EditText codeEdit;//验证码输入框
    private ImageView codeDeleteBtn;//验证码删除按钮

    /**
     * Created in initOnCreate; every text watcher and click handler below calls into it.
     */
    private ForgotPasswordPresenter presenter;

    /**
     * Built in initListener and passed to each ZoneNumberDialog that showZoneDialog opens.
     */
    private ZoneNumberDialog.ItemClickListener zoneSelectListener;
    /**
     * Created lazily by showLoading and then reused; hideLoading and showLoginSuccess do nothing
     * while it is still null.
     */
    LoadingDialog loadingDialog;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // init runs right after construction, before the activity is added to ActivityStack.
        presenter = new ForgotPasswordPresenter(this, this);
        presenter.init();
        // Paired with removeLR in onDestroy, so the LR group only holds this activity while it is
        // alive.
        ActivityStack.get().addLR(this);
    }

    @Override
    public void initView() {
        backBtn = (ImageView) findViewById(R.id.back);
        phoneEdit =(EditText) findViewById(R.id.forgot_phone_edit);
        codeEdit = (EditText) findViewById(R.id.forgot_verification_code);
        passEdit = (EditText) findViewById(R.id.forgot_pass_edit);
        phoneDeleteBtn = (ImageView) findViewById(R.id.forgot_phone_delete);
        codeDeleteBtn = (ImageView) findViewById(R.id.forgot_code_delete);
        passDeleteBtn = (ImageView) findViewById(R.id.forgot_pass_del);
        sendCodeBtn = (TextView) findViewById(R.id.forgot_verification_btn);
        soundCodeBtn = (TextView) findViewById(R.id.forgot_listener_sound_code);
        loginBtn = (TextView) findViewById(R.id.forgot_go_btn);
        passHiddenBtn = (ImageView) findViewById(R.id.forgot_pass_hidden);
        areaCodeTv = (TextView) findViewById(R.id.forgot_area_code);

        //初始化状态
        loginBtn.setEnabled(false);
        phoneDeleteBtn.setVisibility(View.INVISIBLE);
        passDeleteBtn.setVisibility(View.INVISIBLE);
        codeDeleteBtn.setVisibility(View.INVISIBLE);
        passHiddenBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        /**
         * 按钮监听事件
         */
        phoneDeleteBtn.setOnClickListener(this);
        passDeleteBtn.setOnClickListener(this);
        codeDeleteBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        soundCodeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        passHiddenBtn.setOnClickListener(this);
        areaCodeTv.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当手机号改变的时候，检测状态，判断是否开启删除按钮和登录按钮
                presenter.setPhoneTv(s.toString());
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
                //当验证码改变的时候，检测状态，判断登录按钮是否置为可用
                presenter.setCodeTv(s.toString());
            }
        });
        //当密码改变的时候，检测状态，判断是否开启删除按钮和登录按钮
        passEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setPassTv(s.toString());
            }
        });

        /**
         * 地区选择
         */
        zoneSelectListener = new ZoneNumberDialog.ItemClickListener() {
            @Override
            public void onItemClickListener(ZoneNumberEntity entity) {
                //根据选择的地区号显示
                if (entity != null) {
                    // The dialog entity's number gets a "+" prefix, so a picked 86 is shown as
                    // "+86"; a null pick is ignored.
                    presenter.setZone("+" + entity.getNum());
                }
            }
        };

        //手机号输入框的焦点变化监听，用来控制删除按钮的显示与隐藏
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the icon is always hidden; on focus gain it shows only if the
                // field already has text, so only the focused field shows its delete icon.
                String phone = ((EditText)v).getText().toString();
                if(hasFocus && !TextUtils.isEmpty(phone))
                    phoneDeleteBtn.setVisibility(View.VISIBLE);
                else
                    phoneDeleteBtn.setVisibility(View.INVISIBLE);
            }
        });
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String code = ((EditText)v).getText().toString();
                if(hasFocus && !TextUtils.isEmpty(code))
                    codeDeleteBtn.setVisibility(View.VISIBLE);
                else
                    codeDeleteBtn.setVisibility(View.INVISIBLE);
            }
        });
        passEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pass = ((EditText)v).getText().toString();
                // The eye toggle and the delete icon are shown and hidden together, the same
                // pairing that setPassDel uses.
                if(hasFocus && !TextUtils.isEmpty(pass)){
                    passHiddenBtn.setVisibility(View.VISIBLE);
                    passDeleteBtn.setVisibility(View.VISIBLE);
                }
                else{
                    passHiddenBtn.setVisibility(View.INVISIBLE);
                    passDeleteBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void setLoginState(boolean isEnable) {
        loginBtn.setEnabled(isEnable);
    }
    @Override
    public void setPhoneDel(boolean isShow) {
        phoneDeleteBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public void setPassDel(boolean isShow) {
        // One flag drives both icons, so the eye toggle never shows without the delete icon.
        passHiddenBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        passDeleteBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public void setCodeDel(boolean isShow) {
        codeDeleteBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public void setPassShow(boolean isShow) {
        // When shown, the input type is the visible-password variation alone; when hidden, it is
        // TYPE_CLASS_TEXT combined with the password variation.
        passHiddenBtn.setImageResource(isShow ? R.drawable.icon_password_hide_highlight : R.drawable.icon_password_display_nor);
        passEdit.setInputType(isShow ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // After the input type switch, the cursor is put back at the end of the password text.
        Selection.setSelection(passEdit.getText(), passEdit.length());
    }
    @Override
    public void setZone(String zone) {
        areaCodeTv.setText(zone);
    }
    @Override
    public void showZoneDialog(String zone) {
        // Every "+" is stripped before handing the current code to the dialog, so "+86" becomes
        // "86"; an empty zone is passed as null.
        ZoneNumberDialog.newInstance(zoneSelectListener, TextUtils.isEmpty(zone) ? null : zone.replaceAll("\\+", "")).show(this);
    }
    @Override
    public String getZoneTv() {
        return areaCodeTv.getText().toString();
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
    public int getPassLength() {
        return passEdit.length();
    }

    @Override
    public void deletePhone() {
        phoneEdit.setText("");
    }
    @Override
    public void showPhoneDelete(boolean isShow) {
        phoneDeleteBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public void setTimeView(final boolean isCounting, final String s) {
        // Wrapped in runOnUiThread so the presenter may call it from a non-UI thread. For example,
        // isCounting true with s "59" shows "(59)重新获取" and disables the button; false restores
        // "获取验证码" and re-enables it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendCodeBtn.setText(isCounting ? "(" + s + ")" + "重新获取" : "获取验证码");
                sendCodeBtn.setEnabled(!isCounting);
            }
        });
    }
    @Override
    public void showErrorMsg(String msg) {
        // Null or empty messages are dropped; every snackbar here is anchored on phoneEdit.
        if (!TextUtils.isEmpty(msg)) {
            TSnackBar.make(phoneEdit, msg, PromptType.ERROR).show();
        }
    }
    @Override
    public void loadShow(final boolean show) {
        // Same thread hop as setTimeView, since the loading dialog must be touched on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }
    @Override
    public void onSuccess(UloginData loginData) {
        // Skipped if the activity is already finishing. Otherwise the dialog text switches to
        // login_success and the session is logged in. After 1500 ms, posted on phoneEdit, the
        // dialog is dismissed, finishLR is called and this activity finishes.
        if (!isFinishing()) {
            showLoginSuccess();
            UserSessionManager.getInstance().login(loginData);
            phoneEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ActivityStack.get().finishLR();//完全退出登录页面
                    finish();
                }
            }, 1500);
        }
    }
    @Override
    public void onSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            TSnackBar.make(phoneEdit, msg, PromptType.SUCCESS).show();
        }
    }
    @Override
    public void showMsgDialog(boolean isVoice) {
        // Only the voice path shows a notice here; the SMS path shows nothing from this method.
        if (isVoice)
            TSnackBar.make(phoneEdit, "请注意接听电话", PromptType.SUCCESS).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.forgot_area_code:
                /**
                 * 点击显示地区号的Dialog
                 */
                presenter.showZoneDialog();
                break;
            case R.id.forgot_pass_hidden:
                /**
                 * 点击显示或隐藏密码
                 */
                presenter.showPass();
                break;
            case R.id.forgot_phone_delete:
                /**
                 * 删除手机号
                 */
                phoneEdit.setText("");
                break;
            case R.id.forgot_pass_del:
                /**
                 * 删除密码
                 */
                passEdit.setText("");
                break;
            case R.id.forgot_code_delete:
                codeEdit.setText("");
                break;
            case R.id.forgot_verification_btn:
                /**
                 * 获取验证码
                 */
                presenter.setIsVoice(false);
                presenter.startTime();
                break;
            case R.id.forgot_listener_sound_code:
                /**
                 * 获取语音验证码
                 */
                presenter.setIsVoice(true);
                presenter.startTime();
                break;
            case R.id.forgot_go_btn:
                //重置密码
                UIUtil.hideKeyboard(passEdit);
                presenter.login();//进行点击登录验证
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's countdown is stopped before super.onDestroy, and the activity then
        // leaves the LR group it joined in initOnCreate.
        presenter.stopTime();
        super.onDestroy();
        ActivityStack.get().removeLR(this);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            // The "登录中" label is fixed when the dialog is first created; later calls only show the
            // same instance again.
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
            // Changes the text of the dialog that is already open; if showLoading never ran, no
            // success text appears.
            loadingDialog.refresh(getResources().getString(R.string.login_success));
        }
    }
}
