/*
 * Receives the result of a QQ login and turns it into a ResponseInfo of type login for the stored
 * CallBack. On a successful reply it also installs the access token and openid on the Tencent
 * instance held by the QQDelegateImpl singleton, so later calls through that instance run as the
 * logged-in user. Errors report the error status and cancels the cancel status, and every report
 * is skipped when the callback is null.
 */
package com.vellarex.share.qq.listener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vellarex.share.base.AuthEntity;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;
import com.vellarex.share.qq.QQDelegateImpl;
import com.vellarex.share.utils.JsonUtil;

import org.json.JSONObject;

/**
 * QQ授权登录回调
 * 
 */
public class QQTokenIUiListener implements IUiListener {
    CallBack callBack;

    public QQTokenIUiListener(CallBack callBack) {
        this.callBack = callBack;

    }

    public void onComplete(Object values) {
        // Only a JSONObject reply that has a ret key is handled; any other value, or a reply
        // without ret, reports nothing at all.
        if (values instanceof JSONObject) {
            JSONObject json = (JSONObject) values;
            if (json.has("ret")) {
                if (JsonUtil.parseInt(json, "ret") == 0) {
                    String    accessToken   = JsonUtil.parseString(json, "access_token");
                    String    expires_in    = JsonUtil.parseString(json, "expires_in");
                    String    openId        = JsonUtil.parseString(json, "openid");
                    // The token is set on the shared Tencent before the callback runs, so code
                    // reacting to the login finds that instance already authorized; expires_in is
                    // passed on as the string read from the reply.
                    QQDelegateImpl.getInstance().getTencent().setAccessToken(accessToken, expires_in);
                    QQDelegateImpl.getInstance().getTencent().setOpenId(openId);
                    AuthEntity mentity = new AuthEntity();
                    mentity.accessToken = accessToken;
                    mentity.openId = openId;
                    mentity.platformType = PlatformType.qq;
                    // No separate user id is read from the reply, so the openid fills both openId
                    // and userId.
                    mentity.userId = openId;
                    ResponseInfo responseInfo = new ResponseInfo();
                    responseInfo.data = mentity;
                    responseInfo.transactionType = TransactionType.login;
                    if (callBack != null)
                        callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.complete, responseInfo);
                } else {
                    // Any nonzero ret reports the reply's msg text as the error data.
                    String msg = JsonUtil.parseString(json, "msg");
                    ResponseInfo responseInfo = new ResponseInfo();
                    responseInfo.data = msg;
                    responseInfo.transactionType = TransactionType.login;
                    if (callBack != null)
                        callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.error, responseInfo);
                }
            }
        }
    }

    public void onError(UiError uiError) {
        ResponseInfo responseInfo = new ResponseInfo();
        responseInfo.data = uiError.errorMessage;
        responseInfo.transactionType = TransactionType.login;
        if (callBack != null)
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.error, responseInfo);
    }

    public void onCancel() {
        ResponseInfo responseInfo = new ResponseInfo();
        responseInfo.data = "cancel";
        responseInfo.transactionType = TransactionType.login;
        if (callBack != null)
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.cancel, responseInfo);
    }

}
