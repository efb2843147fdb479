/*
 * Implements WeChat sign-in and sharing as one shared instance that init must set up before author
 * or share are called. author stores its CallBack and sends an auth request. onResp, fed by the
 * app's WXEntryActivity, turns the answer into a ResponseInfo for that stored CallBack. share
 * builds a webpage message on a new thread, with a thumbnail taken from ShareInfo's bitmap, local
 * file or URL, and sends it to a chat or the moments. Share results come back only as toasts.
 */
package com.vellarex.share.wxchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.jr36.guquan.login.util.WeChatAuth;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vellarex.share.base.AuthEntity;
import com.vellarex.share.base.KeyStore;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.ShareRunnable;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.OnShareCallback;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;
import com.vellarex.share.utils.PicUtil;
import com.vellarex.share.utils.Utils;

/**
 * 微信业务实现
 */
public class WXDelegateImpl implements WXDelegate {
    /**
     * The side in pixels of the square thumbnail; any source image is scaled to 150 by 150.
     */
    private static final int THUMB_SIZE = 150;
    private static WXDelegateImpl instance;
    private Context context;
    private KeyStore keyStore;
    private IWXAPI api;
    /** Waits for the answer to the last author call. */
    private CallBack authCallBack;

    private WXDelegateImpl() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each making
     * an instance.
     */
    public static WXDelegateImpl getInstance() {
        if (instance == null)
            synchronized (WXDelegateImpl.class) {
                if (instance == null)
                    instance = new WXDelegateImpl();
            }
        return instance;
    }

    @Override
    public void init(Context context, KeyStore keyStore) {
        // The application context is kept so that toasts shown later do not hold on to the calling
        // screen.
        this.context = context.getApplicationContext();
        this.keyStore = keyStore;
        // The true flag asks the SDK to check the installed WeChat's signature; api stays null
        // until this runs, so author, share and getApi depend on init.
        api = WXAPIFactory.createWXAPI(this.context, keyStore.getAppid(), true);
        // Registering the app id comes before any sendReq in author or share.
        api.registerApp(keyStore.getAppid());
    }

    public String getAppid() {
        return keyStore.getAppid();
    }

    public String getAppsecret() {
        return keyStore.getAppsecret();
    }

    @Override
    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void author(CallBack callBack) {
        // A later author call replaces this callback, so only the most recent caller receives the
        // answer.
        authCallBack = callBack;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WeChatAuth.SCOPE_USER_INFO;
        req.state = WeChatAuth.WEIXIN_STATE;
        api.sendReq(req);
    }

    @Override
    public void share(final ShareInfo shareInfo, final boolean timeline, OnShareCallback onShareCallback) {
        // Without the WeChat app nothing is sent and onShareCallback is not called.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "手机未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Called before the message is even built, so it marks that sharing started, not that it
        // succeeded.
        if (onShareCallback != null)
            onShareCallback.onCallbackListener();
        // The thumb may have to be downloaded, so the message is built and sent on a new thread.
        new Thread(new ShareRunnable(shareInfo) {
            @Override
            public void run() {
                WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareInfo.getUrl()));
                message.title = shareInfo.getTitle();
                message.description = shareInfo.getSummary();
                Bitmap bitmap = PicUtil.createShareBitmap(shareInfo.getImageBP(), shareInfo.getImageLocalPath(), shareInfo.getImageUrl());
                if (bitmap != null) {
                    // The image is stretched, not cropped: a 600x300 image becomes 150x150. With
                    // no readable image the message goes without a thumbnail.
                    message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The id is the current time in milliseconds, so two shares in the same
                // millisecond carry the same transaction.
                req.transaction = Utils.buildTransaction();
                req.message = message;
                // timeline picks the moments scene; false picks a single chat.
                req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * An auth answer goes to the CallBack of author; a share answer only shows a toast.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // An auth answer with no pending author call, such as a repeated answer after the
            // callback was used, is dropped.
            if (authCallBack == null) return;
            ResponseInfo responseInfo = new ResponseInfo();
            responseInfo.transactionType = TransactionType.login;
            ResponseInfo.ResponseStatus status;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                AuthEntity authEntity = new AuthEntity();
                authEntity.platformType = PlatformType.wxchat;
                authEntity.userName = ((SendAuth.Resp) resp).code;
                responseInfo.data = authEntity;
                status = ResponseInfo.ResponseStatus.complete;
            } else {
                responseInfo.data = resp.errStr;
                // A cancelled sign-in reports cancel and any other failure code reports error; in
                // both cases data holds the SDK's error text, not an AuthEntity.
                status = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? ResponseInfo.ResponseStatus.cancel : ResponseInfo.ResponseStatus.error;
            }
            // The field is cleared before the call, so a callback that starts a new author keeps
            // its own new callback.
            CallBack callBack = authCallBack;
            authCallBack = null;
            callBack.onCallBack(PlatformType.wxchat, status, responseInfo);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
