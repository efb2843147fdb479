/*
 * Blocking prompt that asks a user either to log in or to complete investor verification,
 * depending on the current session. It cannot be dismissed by an outside touch. Back and cancel
 * both finish the host activity, so the screen behind it is only usable once the requirement is
 * met. The confirm image starts the login flow, or opens the verification web page for a result.
 * When that page returns, a user-info refresh is requested. show refuses to add the dialog while
 * the activity is finishing, paused or already holding it.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.UIUtil;

public class AuthenticateDialog extends DialogFragment
        implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Ties the verification page launch to the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 1001;
    ImageView confirmImage;  //授权:登录
    TextView cancelButton;  //取消返回
    TextView tvContent; // 授权文字

    public static AuthenticateDialog newInstance() {
        AuthenticateDialog fragment = new AuthenticateDialog();
        return fragment;
    }

    public AuthenticateDialog() {
        // Required empty public constructor
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The only reason you might override this method when using onCreateView() is to modify any dialog characteristics. For example, the dialog includes a title by default, but your custom layout might not need it. So here you can remove the dialog title, but you must call the superclass to get the Dialog.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
        // setStyle has to run before super builds the dialog, or the no-title style would not
        // apply.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Back is handled in onKey, so pressing it closes the whole screen rather than only the
        // dialog.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_no_authenticate, container, false);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        cancelButton = (TextView) v.findViewById(R.id.cancel);
        confirmImage = (ImageView) v.findViewById(R.id.ok);
        cancelButton.setOnClickListener(this);
        confirmImage.setOnClickListener(this);
        // Fills the texts as soon as the views exist; refreshView can also be called later after
        // the login state changes.
        refreshView();
        return v;
    }


    @Override
    public void onClick(View view) {
        // Clicks that arrive while the host is detached or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel:
                // Finishes the host activity, not just this dialog.
                getActivity().finish();
                break;
            case R.id.ok:
                if (!UserSessionManager.getInstance().isLogin()) {
                    UserSession.SessionActions.startLogin(getActivity());
                } else {
                    // Launched from the fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult
                            // 认证链接
                            (WebViewActivity.getInstance(getContext(), ApiUrls.investorValidateUrl), REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the press of back is consumed; other keys and the release of back return false and
        // keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            return true;
        }
    }

    public void show(AppCompatActivity activity) {
        // isAdded stops a second add of the same instance, and a BaseActivity flagged isOnPause
        // gets nothing; the call is dropped, not queued.
        if (activity == null || activity.isFinishing() || isAdded()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            if (((BaseActivity) activity).isOnPause) {
                return;
            }
        }
        // The fixed tag "dialog" is the one KrDialog also uses.
        show(activity.getSupportFragmentManager(), "dialog");
    }

    public void refreshView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String mainTitle;
        String content;
        int resDrawable;
        // Not logged in shows the login texts and image; logged in but reaching here shows the
        // verification texts and image.
        if (!UserSessionManager.getInstance().isLogin()) {
            mainTitle = UIUtil.getString(R.string.project_not_login);
            content = UIUtil.getString(R.string.project_no_login);
            resDrawable = R.drawable.project_login;
        } else {
            mainTitle = UIUtil.getString(R.string.project_not_auth);
            content = UIUtil.getString(R.string.project_no_auth);
            resDrawable = R.drawable.project_auth;
        }

        tvContent.setText(mainTitle);
        // The second string goes to the cancel label, not to a body text view.
        cancelButton.setText(content);
        confirmImage.setImageResource(resDrawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the verification page triggers the refresh; other request codes are
        // ignored.
        if (requestCode == REQUEST_CODE) {
            // 认证页面返回后刷新用户信息
            InitAppService.startAction("REFRESH_USERINFO");
        }
    }
}
