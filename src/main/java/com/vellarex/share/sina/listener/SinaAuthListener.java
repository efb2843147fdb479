/*
 * Turns the Weibo SSO login outcome into a ResponseInfo of type login for the stored CallBack. A
 * parsed token is reported as complete inside an AuthEntity carrying both the raw token string and
 * the Oauth2AccessToken, the type SinaDelegateImpl.getUserinfo takes for the profile lookup. SDK
 * exceptions report their message as error, and a cancel reports the text cancel.
 */
package com.vellarex.share.sina.listener;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.vellarex.share.base.AuthEntity;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;

/**
 * 新浪的认证回调
 * 
 */
public class SinaAuthListener implements WeiboAuthListener {
    /**
     * Called without a null check in every branch, so the listener needs a non-null callback.
     */
    CallBack callBack;

    public SinaAuthListener(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 微博授权回调
     */
    @Override
    public void onComplete(Bundle values) {
        //解析获取到的accessToken  
        Oauth2AccessToken accesstoken = Oauth2AccessToken.parseAccessToken(values);

        // If the bundle does not parse into a token, nothing is reported to the callback.
        if (accesstoken != null) {
            AuthEntity authEntity = new AuthEntity();
            authEntity.accessToken = accesstoken.getToken();
            authEntity.platformType = PlatformType.sina;
            authEntity.sinaToken = accesstoken;
            ResponseInfo responseInfo = new ResponseInfo();
            responseInfo.data = authEntity;
            responseInfo.transactionType = TransactionType.login;
            callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.complete, responseInfo);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {

        ResponseInfo responseInfo = new ResponseInfo();
        responseInfo.data = e.getMessage();
        responseInfo.transactionType = TransactionType.login;
        callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.error, responseInfo);
    }

    @Override
    public void onCancel() {
        ResponseInfo responseInfo = new ResponseInfo();
        responseInfo.data = "cancel";
        responseInfo.transactionType = TransactionType.login;
        callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.cancel, responseInfo);
    }

}
