/*
 * Receives the raw reply of the Weibo user lookup, parses it into a User and reports it to the
 * CallBack as a complete login-type result; a request exception reports its message as error. Both
 * reports are skipped when the callback is null.
 */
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
     * One ResponseInfo is created per listener, typed login; its data is the parsed User, or the
     * exception's message on a failure.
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
        // An empty or null reply still reports complete, with data left as it was: null unless an
        // earlier call on this listener set it.
        if (!TextUtils.isEmpty(response)) {
            responseInfo.data = User.parse(response);
        }

        if (callBack != null)
            callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.complete, responseInfo);

    }

    @Override
    public void onWeiboException(WeiboException e) {
        responseInfo.data = e.getMessage();
        if (callBack != null)
            callBack.onCallBack(PlatformType.sina, ResponseInfo.ResponseStatus.error, responseInfo);
    }
}
