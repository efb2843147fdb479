/*
 * Implements the Weibo delegate as a lazily created singleton that keeps the SDK objects between
 * calls. init builds the AuthInfo from the app key and redirect URL, and the other steps read it,
 * so init must run first. author starts SSO login, whose result comes back through
 * authorizeCallBack and reaches the caller via SinaAuthListener; getUserinfo then uses the
 * resulting token to load the profile through SinaUserinfoListener. share sends a web page with an
 * image to the Weibo app from a background thread, and the outcome arrives later in onResponse.
 */
package com.vellarex.share.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.vellarex.share.base.KeyStore;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.ShareRunnable;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.OnShareCallback;
import com.vellarex.share.sina.listener.SinaAuthListener;
import com.vellarex.share.sina.listener.SinaUserinfoListener;
import com.vellarex.share.sina.openapi.UsersAPI;
import com.vellarex.share.utils.PicUtil;
import com.vellarex.share.utils.Utils;

/**
 * 新浪业务实现
 * 
 */
public class SinaDelegateImpl implements SinaDelegate {

    /**
     * Set only in init; author, share and getUserinfo read it, so calling them before init fails
     * on a null reference.
     */
    private AuthInfo                               authInfo;
    private Context                                context;
    private static SinaDelegate                    instance;
    /**
     * Holds the handler from the latest author call so authorizeCallBack can forward the activity
     * result to it.
     */
    private SsoHandler                             ssoHandler;
    private IWeiboShareAPI                         shareApi;
    private UsersAPI                               usersApi;
    /**
     * Comma-separated scope list handed to AuthInfo in init and requested during login.
     */
    private static final String                    permissions = ("email,"
                                                                        + "direct_messages_read,direct_messages_write,"
                                                                        + " friendships_groups_read,friendships_groups_write,"
                                                                        + "statuses_to_me_read, follow_app_official_microblog");

    private SinaDelegateImpl() {
    }

    public static SinaDelegate getInstance() {
        if (instance == null)
            synchronized (SinaDelegateImpl.class) {
                if (instance == null)
                    instance = new SinaDelegateImpl();
            }
        return instance;
    }

    @Override
    public void init(Context context, KeyStore keyStore) {
        authInfo = new AuthInfo(context, keyStore.weiboId, keyStore.redirectUrl, permissions);

        this.context = context;
    }

    /** 授权*/
    @Override
    public void author(Activity activity, CallBack callBack) {
        ssoHandler = new SsoHandler(activity, authInfo);
        ssoHandler.authorize(new SinaAuthListener(callBack));
    }

    /** 授权的回调*/
    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // Before any author call there is no handler, and the result is dropped.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /** 分享*/
    @Override
    public void share(final Activity activity, final ShareInfo shareInfo, OnShareCallback onShareCallback) {
        // A new share API is created and registered on every call, replacing the stored one that
        // getShareSdk returns.
        shareApi = WeiboShareSDK.createWeiboAPI(activity, authInfo.getAppKey());
        shareApi.registerApp();
        boolean isWeiboAppInstalled = shareApi.isWeiboAppInstalled();
        // Without the Weibo app installed only a toast is shown; onShareCallback is not called and
        // nothing is sent.
        if (!isWeiboAppInstalled) {
            Toast.makeText(context, "手机未安装微博", Toast.LENGTH_SHORT).show();
        } else {

            // The caller's hook fires before the message is built, on the calling thread.
            if (onShareCallback != null)
                onShareCallback.onCallbackListener();

            ShareRunnable shareRunnable = new ShareRunnable(shareInfo) {

                @Override
                public void run() {
                    Bitmap defaultLogo = null;
                    // A bitmap supplied with the share info wins; otherwise PicUtil builds one
                    // from the local path and the image URL.
                    if (shareInfo.getImageBP() != null)
                        defaultLogo = shareInfo.getImageBP();
                    else {
                        defaultLogo = PicUtil.createShareBitmap(shareInfo.getImageBP(), shareInfo.getImageLocalPath(), shareInfo.getImageUrl());
                    }
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(defaultLogo);

                    WebpageObject mediaObject = new WebpageObject();
                    // Each share gets a fresh GUID as its identify value.
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = shareInfo.getTitle();
                    mediaObject.description = shareInfo.getSummary();
                    // The same bitmap serves as both the attached image and the page thumbnail.
                    mediaObject.setThumbImage(defaultLogo);
                    mediaObject.actionUrl = shareInfo.getUrl();
                    mediaObject.defaultText = shareInfo.getSummary();
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    weiboMessage.mediaObject = mediaObject;
                    weiboMessage.imageObject = imageObject;

                    //第三方向微博发送消息
                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    request.transaction = Utils.buildTransaction();
                    request.multiMessage = weiboMessage;
                    if (defaultLogo != null) {
                        defaultLogo.recycle();
                    }
                    shareApi.sendRequest(activity, request);
                }
            };
            Thread thread = new Thread(shareRunnable);
            thread.start();
        }

    }

    /** 分享结果的返回*/
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Only codes 0 and 2 show a toast, success and failure respectively; any other code is
        // ignored.
        switch (baseResponse.errCode) {
            case 0:
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public IWeiboShareAPI getShareSdk() {
        return shareApi;
    }

    /** 获取用户信息*/
    @Override
    public void getUserinfo(Context context, Oauth2AccessToken token, CallBack callBack) {
        usersApi = new UsersAPI(context, authInfo.getAppKey(), token);
        // The token's uid string must be a decimal number; Long.parseLong throws
        // NumberFormatException otherwise, before any request is made.
        long uid = Long.parseLong(token.getUid());
        usersApi.show(uid, new SinaUserinfoListener(callBack));
    }
}
