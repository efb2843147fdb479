/*
 * Lazy singleton wrapping the Tencent client for QQ login, profile lookup and sharing. init builds
 * the client from the KeyStore's app id and keeps the context, which the other methods rely on, so
 * it must run first. Login and profile results reach the caller's CallBack through listeners,
 * shares go to ShareIUiListener, and onActivityResult hands returned results back to the client.
 */
package com.vellarex.share.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;
import com.vellarex.share.base.KeyStore;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;
import com.vellarex.share.qq.listener.QQTokenIUiListener;
import com.vellarex.share.qq.listener.QQUserinfoIUiListener;
import com.vellarex.share.qq.listener.ShareIUiListener;

public class QQDelegateImpl implements QQDelegate {

    private static QQDelegate instance;
    private Tencent tencent;
    private Context context;

    /**
     * Permission scope requested at login.
     */
    private static String scope = "get_simple_userinfo" ;

    private QQDelegateImpl() {
    }

    /**
     * Double-checked creation under the class lock; callers only see the interface type.
     */
    public static QQDelegate getInstance() {
        if (instance == null) {
            synchronized (QQDelegateImpl.class) {
                if (instance == null) {
                    instance = new QQDelegateImpl();
                }
            }
        }
        return instance;
    }

    public void init(Context context,KeyStore keyStore) {
        // Exceptions, including one from a null keyStore, are swallowed, leaving tencent null if
        // it was never created; context is stored regardless.
        try {
            tencent = Tencent.createInstance(keyStore.appId, context.getApplicationContext());
        } catch (Exception e) {}
        this.context = context;
    }

    @Override
    public Tencent getTencent() {
        return tencent;
    }

    @Override
    public void getUserInfo(CallBack callBack) {
        // Builds on the client's current token, so init must have created tencent.
        UserInfo qqInfo = new UserInfo(context.getApplicationContext(), tencent.getQQToken());
        qqInfo.getUserInfo(new QQUserinfoIUiListener(callBack));
    }

    public void author(Fragment fragment, CallBack callBack) {
        ResponseInfo responseInfo=new ResponseInfo();
        responseInfo.transactionType= TransactionType.login;
        if (fragment == null){
            responseInfo.data="fragment == null";
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.error,responseInfo);

        }else{
            // A detached fragment yields a null activity, which the Activity overload reports as
            // an "activity == null" error.
            author(fragment.getActivity(),callBack);
        }
    }

    public void author(Activity activity, CallBack callBack) {
        ResponseInfo responseInfo=new ResponseInfo();
        responseInfo.transactionType= TransactionType.login;
        if (activity == null){
            responseInfo.data="activity == null";
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.error,responseInfo);
        }else{
            tencent.login(activity, scope,new QQTokenIUiListener(callBack));
        }
    }

    public void share(Activity activity, ShareInfo shareInfo){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle());
        params.putString("summary", shareInfo.getSummary());
        params.putString("targetUrl", shareInfo.getUrl());

        // A non-empty local path takes priority. ShareInfo's factories never set one, so their
        // objects use imageUrl, which may be null.
        if (!TextUtils.isEmpty(shareInfo.getImageLocalPath())) {
            params.putString("imageLocalUrl", shareInfo.getImageLocalPath());
        } else {
            params.putString("imageUrl", shareInfo.getImageUrl());
        }
        params.putInt("cflag", 2);
        // The share outcome goes to a listener made from the context, not to any CallBack.
        tencent.shareToQQ(activity, params, new ShareIUiListener(context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data,CallBack mCallBackListener) {
        switch (requestCode){
            // share request
            case 10103:
                tencent.onActivityResultData(requestCode, resultCode, data, new ShareIUiListener(context));
                break;
            // login request
            case 11101:
                tencent.onActivityResultData(requestCode, resultCode, data, new QQTokenIUiListener(mCallBackListener));
                break;
            default:
                // Other request codes still reach the client, with a token listener that has no
                // callback.
                tencent.onActivityResultData(requestCode, resultCode, data, new QQTokenIUiListener(null));
                break;
        }
    }

}
