/*
 * Shows the signed-in user's avatar, name and WeChat binding state, and lets the user replace the
 * avatar or bind and unbind WeChat. The state lives in the UserInfo held by UserSessionManager: a
 * successful change mutates it, calls refreshPreferenceData, then redraws the views. An avatar
 * change goes onClick, PictureActivity, onActivityResult, PictureUploader, uploadSuccess or
 * uploadFail, then the uploadAvatar request. Binding goes onClick, ShareSdk WeChat authorization,
 * onCallBack, WeChatAuth, onWeChatSuccess, then the bind request; unbinding goes straight from
 * onClick to the unbind request.
 */
package com.jr36.guquan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jr36.guquan.R;
import com.jr36.guquan.entity.AccountBindEntity;
import com.jr36.guquan.interfaces.wechat.WeChatLoginCallback;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.login.util.WeChatAuth;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.activity.picture.PictureActivity;
import com.jr36.guquan.ui.activity.picture.PictureParams;
import com.jr36.guquan.ui.activity.picture.UploadCallback;
import com.jr36.guquan.ui.activity.picture.PictureUploader;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.base.EmptyResponse;
import com.jr36.guquan.ui.dialog.LoadDialog;
import com.jr36.guquan.ui.widget.prompt.PromptDialog;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.LogUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;
import com.vellarex.share.ShareSdk;
import com.vellarex.share.base.AuthEntity;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;

import java.io.File;

/**
 * Description:AccountInfoActivity
 */
public class AccountInfoActivity extends BaseActivity implements WeChatLoginCallback, UploadCallback, CallBack {
    /**
     * Request code handed to PictureActivity and matched in onActivityResult to recognise the
     * picked picture.
     */
    private static final int REQUEST_PICTURE = 1001;
    @Bind(R.id.user_image)
    ImageView user_image;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.wx_bind)
    TextView wx_bind;
    /**
     * Recreated in onActivityResult for each picked picture.
     */
    PictureUploader signatureUploader;
    /**
     * loadDialog covers avatar uploads and the WeChat bind request; unbindDialog covers the unbind
     * request and the WeChat authorization step, and onResume also dismisses it.
     */
    LoadDialog loadDialog,unbindDialog;

    /**
     * Takes no extras; the screen reads everything it shows from the session.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        UserInfo userInfo = sessionManager.getUserInfo();
        // Without a signed-in user there is nothing to show, so the screen closes before any
        // dialog is created or request sent.
        if (userInfo == null) {
            finish();
            return;
        }
        loadDialog = new LoadDialog(this);
        unbindDialog = new LoadDialog(this);
        loadAvatar(userInfo.avatar);
        setUserName(userInfo.name);
        // The cached binding flag is drawn just below, and loadBindAccountInfo redraws the label
        // from the server's reply if that reply succeeds.
        loadBindAccountInfo();
        // With no cached account, the label keeps its layout text until the server reply updates
        // it.
        if (userInfo.account != null) {
            updateBindView(userInfo.account.getWechat());
        }
    }

    private void loadAvatar(String avatar) {
        // Placeholder and error drawable are the same default avatar, so a missing or failed image
        // falls back to it; dontAnimate makes Glide swap the image without a fade.
        Glide.with(this).load(GqImageLoader.changeUrl(avatar, true)).placeholder(R.drawable.pic_mine_avatar_nor).error(R.drawable.pic_mine_avatar_nor).dontAnimate().into(user_image);
    }

    private void setUserName(String userName) {
        user_name.setText(userName);
    }

    /**
     * Bound shows the unbind label in the grey colour; unbound shows the bind label in the theme
     * colour.
     */
    private void updateBindView(boolean isBind) {
        wx_bind.setText(isBind ? "解除绑定" : "绑定");
        wx_bind.setTextColor(getResources().getColor(isBind ? R.color.c_91979e : R.color.theme));
    }

    @OnClick({R.id.user_image, R.id.wx_bind, R.id.account_change})
    @Override
    public void onClick(final View view) {
        // Clicks that UIUtil.isFastDoubleClick flags are dropped before the base class or any
        // branch sees them.
        if (UIUtil.isFastDoubleClick()) return;
        super.onClick(view);
        switch (view.getId()) {
            case R.id.account_change:
                startActivity(WebViewActivity.getInstance(this, ApiUrls.accountUrl));
                break;
            // The picked picture comes back in onActivityResult under REQUEST_PICTURE.
            case R.id.user_image:
                //上传图片
                PictureActivity.startPictureActivity(AccountInfoActivity.this, REQUEST_PICTURE, PictureParams.croupParams());
                break;
            case R.id.wx_bind:
                // Binding and unbinding both need the WeChat app, so this check runs before either
                // path.
                if (!ShareSdk.getWXDelegate().getApi().isWXAppInstalled()) {
                    PromptDialog.make(this, "微信尚未安装").show();
                    return;
                }
                // Shown for both paths: the unbind callbacks dismiss it, while for binding it
                // stays up through authorization until onCallBack or onResume dismisses it.
                unbindDialog.showLoadingDialog();
                UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
                // The cached account flag picks the direction: true unbinds on the server,
                // anything else starts WeChat authorization to bind.
                if (userInfo.account != null && userInfo.account.getWechat()) {
                    ApiClient.getUserInfoApi().unbindByThirdPart("WECHAT").enqueue(new RtCallback<EmptyResponse>(AccountInfoActivity.this) {
                        @Override
                        public void onResponse(int requestID, ApiResponse<EmptyResponse> response) {
                            // The isFinishing check keeps a late reply from touching dialogs on a
                            // closing activity.
                            if (!isFinishing()) {
                                unbindDialog.dismiss();
                                if (response.code == 0) {//解绑成功
                                    // Sets the cached flag to false, persists it and switches the
                                    // label back to bind.
                                    saveWechatBind(false);
                                    PromptDialog.make(AccountInfoActivity.this, "解绑成功").show();
                                } else {
                                    // The server's message is shown when non-empty, else a generic
                                    // failure text.
                                    String msg = CommonUtil.notEmpty(response.msg) ? response.msg : "解绑失败";
                                    PromptDialog.make(AccountInfoActivity.this, msg).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            if (!isFinishing()) {
                                unbindDialog.dismiss();
                                PromptDialog.make(AccountInfoActivity.this, "解绑失败").show();
                            }
                        }
                    });
                } else {
                    // The authorization result comes back through onCallBack, the ShareSdk
                    // CallBack this activity implements.
                    ShareSdk.getWXDelegate().author(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only RESULT_OK is handled.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_PICTURE:
                    // The picture path comes from the PICTURE_PATH extra; an empty path shows a
                    // prompt and stops before the loading dialog appears.
                    String pictureUri = data.getStringExtra("PICTURE_PATH");
                    if (TextUtils.isEmpty(pictureUri)) {
                        PromptDialog.make(AccountInfoActivity.this, "获取图片失败").show();
                        return;
                    }
                    // loadDialog stays up until uploadFail or a successful avatar request
                    // dismisses it.
                    loadDialog.showLoadingDialog();
                    signatureUploader = new PictureUploader(this, new File(pictureUri));
                    signatureUploader.getSignatureData();
                    LogUtil.d("onActivityResult", "str = " + pictureUri);
                    break;
            }
        }
    }

    /**
     * Sets the WeChat flag on the session's account, creating an AccountBindEntity when none is
     * cached, then persists the session and redraws the label. For example, unbinding with no
     * cached account stores a new entity with wechat false.
     */
    private void saveWechatBind(boolean isBind) {
        UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
        if (userInfo.account != null) {
            userInfo.account.setWechat(isBind);
        } else {
            AccountBindEntity account = new AccountBindEntity();
            account.setWechat(isBind);
            userInfo.account = account;
        }
        UserSessionManager.getInstance().refreshPreferenceData();
        updateBindView(isBind);
    }

    @Override
    public void onCallBack(PlatformType t, ResponseInfo.ResponseStatus status, ResponseInfo info) {
        if (!isFinishing()) {
            // Only a completed login transaction goes on to the token step. Any other status or
            // transaction type, or a platform other than wxchat, falls through to dismiss
            // unbindDialog and so ends the bind attempt.
            if (status == ResponseInfo.ResponseStatus.complete&& info != null && info.transactionType == TransactionType.login) {
                final AuthEntity entity = (AuthEntity) info.data;
                if (t == null) {
                    return;
                }
                switch (t) {
                    // The WeChat login result goes to WeChatAuth.getWXToken with entity.userName,
                    // and the return keeps unbindDialog up during that step.
                    case wxchat:
                        //获取拼装微信获取access的url
                        WeChatAuth.getInstance().getWXToken(entity.userName,this);
                        return;
                }
            }
            unbindDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the WeChat app resumes this activity, so the authorization dialog is
        // cleared here. The null check covers a resume after initOnCreate finished early without
        // creating the dialogs.
        if (unbindDialog != null)unbindDialog.dismiss();
    }
    @Override
    public void onWeChatSuccess(String accessToken, String openId, String unionId, String insertTime) {
        // The tokens from WeChat go into the bind request; code 0 runs saveWechatBind(true) to
        // record and show the new state.
        loadDialog.showLoadingDialog();
        ApiClient.getUserInfoApi().bindByThirdPart("WECHAT", accessToken, openId, unionId).enqueue(new RtCallback<EmptyResponse>(this) {
            @Override
            public void onResponse(int requestID, ApiResponse<EmptyResponse> response) {
                if (!isFinishing()) {
                    loadDialog.dismiss();
                    if (response.code == 0) {
                        saveWechatBind(true);
                        PromptDialog.make(AccountInfoActivity.this, "绑定成功").show();
                    } else {
                        String msg = CommonUtil.notEmpty(response.msg) ? response.msg : "绑定失败";
                        PromptDialog.make(AccountInfoActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!isFinishing()) {
                    loadDialog.dismiss();
                    PromptDialog.make(AccountInfoActivity.this, "绑定失败").show();
                }
            }
        });
    }

    @Override
    public void onWeChatFailure(String failMsg) {
        // Shows the WeChat failure text as given.
        PromptDialog.make(this, failMsg).show();
    }

    @Override
    public void uploadFail(String msg) {
        // Ends a failed upload: dismisses loadDialog and shows msg. It is also reached from
        // uploadSuccess for an empty value or a failed avatar request.
        if (!isFinishing()) {
            loadDialog.dismiss();
            PromptDialog.make(AccountInfoActivity.this, msg).show();
        }
    }

    @Override
    public void uploadSuccess(final String avatar) {
        // An empty avatar value counts as a failed upload.
        if (CommonUtil.isEmpty(avatar)) {
            uploadFail("上传头像失败");
            return;
        }
        ApiClient.getUserInfoApi().uploadAvatar(avatar).enqueue(new RtCallback<EmptyResponse>() {
            @Override
            public void onResponse(int requestID, ApiResponse<EmptyResponse> response) {
                // A null response or non-zero code is treated as failure.
                if (response == null || response.code != 0) {
                    uploadFail("上传头像失败");
                    return;
                }
                // The view reloads only while the activity is alive, but the session below is
                // updated either way, so the new avatar is kept even if the screen has closed.
                if (!isFinishing()) {
                    loadDialog.dismiss();
                    loadAvatar(avatar);
                }
                //保存头像到用户信息里面
                UserSessionManager.getInstance().getUserInfo().avatar = avatar;
                UserSessionManager.getInstance().refreshPreferenceData();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!isFinishing()) {
                    uploadFail("上传头像失败");
                }
            }
        });

    }

    private void loadBindAccountInfo() {
        // Skipped when the session reports no login. Failures are ignored, so the cached flag
        // stays on screen.
        if (UserSessionManager.getInstance().isLogin()) {
            ApiClient.getUserInfoApi().getBindAccountInfo().enqueue(new RtCallback<AccountBindEntity>(this) {
                @Override
                public void onResponse(int requestID, ApiResponse<AccountBindEntity> response) {
                    if (isFinishing()) return;
                    // A successful reply replaces the whole cached account entity, persists it and
                    // redraws the label.
                    if (response.code == 0 && response.data != null) {
                        UserSessionManager.getInstance().getUserInfo().account = response.data;
                        UserSessionManager.getInstance().refreshPreferenceData();
                        updateBindView(response.data.getWechat());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        }
    }
}
