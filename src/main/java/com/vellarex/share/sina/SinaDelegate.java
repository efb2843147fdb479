/*
 * Declares the Weibo operations on top of BaseDelegate: login through authorize plus forwarding of
 * the activity result, sharing with a hook that fires when the share starts, access to the share
 * SDK object, and a user-info lookup from an access token. Login and user data go back to the
 * caller through CallBack.
 */
package com.vellarex.share.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.BaseDelegate;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.OnShareCallback;

/**
 * 新浪的接口定义
 * 
 */
public interface SinaDelegate extends BaseDelegate {

    String TAG = "SinaDelegate";

    /** 授权*/
    void author(Activity activity, CallBack callBack);

    /** 分享结果的返回*/
    void onResponse(BaseResponse baseResponse);

    /** 授权的回调*/
    void authorizeCallBack(int requestCode, int resultCode, Intent data);

    /** 分享*/
    void share(Activity activity, ShareInfo shareInfo, OnShareCallback onShareCallback);

    /** 获取分享的实例*/
    IWeiboShareAPI getShareSdk();

    /** 获取用户信息*/
    void getUserinfo(Context context, Oauth2AccessToken token, CallBack callBack);
}
