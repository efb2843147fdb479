package com.vellarex.share.sina.listener;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;
import com.vellarex.share.sina.openapi.model.User;

/**
 * 微博用户信息回调
 * 
 */
public class SinaUserinfoListener implements RequestListener {
    /**
     * One ResponseInfo is created per listener, typed login. No data is set on it, so every path
     * sends it unchanged.
     */
    ResponseInfo responseInfo = new ResponseInfo();
    CallBack     callBack;

    public SinaUserinfoListener(CallBack callBack) {
        this.callBack = callBack;
        responseInfo.transactionType = TransactionType.login;
    }

    @Override
    public void onComplete(String response) {
        Log.i("onComplete", "" + response);
        if (!TextUtils.isEmpty(response)) {
            // Null or empty responses skip parsing, but the callback still follows.
            User.parse(response);
        }

        if (callBack != null)
            callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.complete, responseInfo);

    }

    /**
     * Exceptions also report status complete, so the status alone does not mark a failure.
     */
    @Override
    public void onWeiboException(WeiboException e) {
        if (callBack != null)
            callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.complete, responseInfo);
    }
}
