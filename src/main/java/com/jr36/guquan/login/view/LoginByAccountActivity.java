/*
 * Runs the account-and-password login screen and serves as the view that AccountLoginPresenter
 * drives. Text watchers and focus listeners on the phone and password fields toggle the clear and
 * show-password icons. They also report to the presenter whether each field is empty, then ask it
 * to re-check whether login is possible; setLoginView is the only place after initView that
 * enables or disables the go button. Every click goes through one onClick that drops fast repeat
 * taps. The presenter reports progress through loadShow and the outcome through onSccuess or
 * onFailure.
 */
package com.jr36.guquan.login.view;

import android.content.Context;
import android.content.Intent;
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
import com.jr36.guquan.login.PasswordResetView;
import com.jr36.guquan.login.presenter.AccountLoginPresenter;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.LoadingDialog;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.UIUtil;

/**
 * 账号登录
 */

public class LoginByAccountActivity extends BaseActivity implements View.OnClickListener, PasswordResetView {
    private TextView forgotPassText;
    private ImageView passDeleteIcon;
    private ImageView phoneDeleteIcon;
    private ImageView passHiddenIcon;
    private EditText passEdit;
    private EditText phoneEdit;
    private TextView goButton;
    private ImageView backIcon;
    private AccountLoginPresenter loginPresenter;
    /**
     * Created on the first showLoading and reused after that; it stays null until then, which is
     * why dismissLoading and showLoginSuccess check for null first.
     */
    LoadingDialog loadingDialog;

    /**
     * No intent flags are added, so the new screen joins the caller's task.
     */
    public static void toHere(Context context) {
        context.startActivity(new Intent(context, LoginByAccountActivity.class));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_login_account;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Registered with addLR so that finishLR in onSccuess can reach this screen; onDestroy
        // pairs it with removeLR.
        ActivityStack.get().addLR(this);
        // This activity is passed for both constructor parameters, and init runs right after
        // construction. The text watchers call the presenter on every edit, so it must exist
        // before the user can type.
        loginPresenter = new AccountLoginPresenter(this, this);
        loginPresenter.init();
    }

    @Override
    public void initView() {
        forgotPassText = findViewById(R.id.login_36kr_forgot_pass);
        passDeleteIcon = findViewById(R.id.login_36kr_pass_del);
        phoneDeleteIcon = findViewById(R.id.login_36kr_phone_del);
        passHiddenIcon = findViewById(R.id.login_36kr_pass_hidden);
        passEdit = findViewById(R.id.login_36kr_pass_code);
        phoneEdit = findViewById(R.id.login_36kr_phone_edit);
        goButton = findViewById(R.id.login_36kr_go_btn);
        backIcon = findViewById(R.id.back);
        // Both fields start empty, so the button starts disabled and all three icons start hidden.
        // INVISIBLE keeps each icon's space in the layout, so the fields do not shift when the
        // icons appear.
        goButton.setEnabled(false);
        phoneDeleteIcon.setVisibility(View.INVISIBLE);
        passDeleteIcon.setVisibility(View.INVISIBLE);
        passHiddenIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        passDeleteIcon.setOnClickListener(this);
        forgotPassText.setOnClickListener(this);
        passHiddenIcon.setOnClickListener(this);
        goButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        phoneDeleteIcon.setOnClickListener(this);
        // Runs after every edit of the phone field, including setText("") from the phone clear
        // icon. That path hides the icon again and marks the name as empty.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag passed to setNameStatus is true when the field is empty. For example,
                // typing "a" shows the clear icon and passes false, then canLogin re-checks using
                // both stored statuses.
                phoneDeleteIcon.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
                loginPresenter.setNameStatus(TextUtils.isEmpty(editable.toString()));
                loginPresenter.canLogin();
            }
        });
        passEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show-password icon follows emptiness directly, but the password clear icon
                // is set through the presenter. deleteShow receives true when there is text, the
                // reverse of setPassStatus, which, like setNameStatus, receives true when the
                // field is empty.
                passHiddenIcon.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
                loginPresenter.deleteShow(!TextUtils.isEmpty(editable.toString()));
                loginPresenter.setPassStatus(TextUtils.isEmpty(editable.toString()));
                loginPresenter.canLogin();
            }
        });

        // Leaving the field hides the clear icon even when it holds text. The watcher shows it
        // again on the next edit, regardless of focus.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = ((EditText) v).getText().toString();
                if (hasFocus && !TextUtils.isEmpty(s)) {
                    phoneDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneDeleteIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Both password icons are shown or hidden together here. While the user types, the watcher
        // sets them separately.
        passEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = ((EditText) v).getText().toString();
                if (hasFocus && !TextUtils.isEmpty(s)) {
                    passHiddenIcon.setVisibility(View.VISIBLE);
                    passDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    passHiddenIcon.setVisibility(View.INVISIBLE);
                    passDeleteIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void deleteShow(boolean visibility) {
        // Called back by the presenter. Visibility is mapped to VISIBLE or INVISIBLE, never GONE,
        // so the layout keeps its space.
        passDeleteIcon.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showPass(boolean isClick) {
        // When isClick is true, the text is shown in plain form with the highlighted hide icon.
        // When it is false, the text goes back to masked input under the normal class-text type.
        passHiddenIcon.setImageResource(isClick ?
                R.drawable.icon_password_hide_highlight : R.drawable.icon_password_display_nor);
        passEdit.setInputType(isClick ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can move the cursor. The selection is put back at the end of the
        // text, so typing continues after the last character.
        Selection.setSelection(passEdit.getText(), passEdit.length());
    }

    @Override
    public void loadShow(final boolean isShow) {
        // runOnUiThread lets the presenter call this from any thread, and it runs at once when
        // already on the UI thread. The finishing check keeps a dialog from opening on a window
        // that is closing.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShow) {
                        showLoading();
                    } else {
                        dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onSccuess(UloginData data) {
        // The open loading dialog is relabelled instead of dismissed, and the session is stored at
        // once. The screen closes after 1500 ms, so the success text stays visible for 1.5
        // seconds. The runnable is posted on passEdit, so it runs on the UI thread.
        if (!isFinishing()) {
            showLoginSuccess();
            UserSessionManager.getInstance().login(data);
            passEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityStack.get().finishLR();
                    finish();
                }
            }, 1500);
        }
    }

    @Override
    public void deletePass() {
        // Setting empty text fires the password watcher, which hides the icons, marks the password
        // as empty and calls canLogin.
        passEdit.setText("");
    }

    @Override
    public String getName() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPass() {
        return passEdit.getText().toString();
    }

    @Override
    public void setLoginView(boolean isEnable) {
        goButton.setEnabled(isEnable);
    }

    @Override
    public int getNameLength() {
        // TextUtils.isEmpty also accepts null, so an empty field gives 0. Otherwise the count is
        // characters, not bytes: "abc" gives 3.
        return TextUtils.isEmpty(phoneEdit.getText()) ? 0 : phoneEdit.getText().toString().length();
    }

    @Override
    public int getPassLength() {
        return TextUtils.isEmpty(passEdit.getText()) ? 0 : passEdit.getText().toString().length();
    }

    @Override
    public void onFailure(String errText) {
        // Null or empty messages are dropped without any prompt. Other messages appear as an error
        // snackbar anchored to the password field.
        if (!TextUtils.isEmpty(errText)) {
            TSnackBar.make(passEdit, errText, PromptType.ERROR).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The repeat-tap guard is checked before the switch, so it covers every clickable view
        // here, including back.
        if (LoginUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                // The keyboard is hidden first, and finish waits 200 ms so the keyboard can close
                // before the window goes away.
                UIUtil.hideKeyboard(forgotPassText);
                forgotPassText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;

            case R.id.login_36kr_phone_del:
                phoneEdit.setText("");
                break;

            case R.id.login_36kr_pass_hidden:
                loginPresenter.showPass();
                break;

            case R.id.login_36kr_pass_del:
                loginPresenter.deletePass();
                break;

            case R.id.login_36kr_forgot_pass:
                startActivity(new Intent(this, ForgotActivity.class));
                break;

            case R.id.login_36kr_go_btn:
                UIUtil.hideKeyboard(forgotPassText);
                // All three arguments are null. The typed credentials remain available to the
                // presenter through getName and getPass.
                loginPresenter.login(null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it does not outlive its
        // window. The removeLR call undoes the addLR in initOnCreate.
        dismissLoading();
        super.onDestroy();
        ActivityStack.get().removeLR(this);
    }


    /**
     * The label is fixed when the dialog is first built. Later calls reuse the same instance and
     * only show it again.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "登录中");
        }
        loadingDialog.showLoadingDialog();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * If no loading dialog was ever shown, there is nothing to relabel. Login still succeeds, but
     * no success text appears.
     */
    private void showLoginSuccess() {
        if (loadingDialog != null) {
            loadingDialog.refresh(getResources().getString(R.string.login_success));
        }
    }

}
