package com.vellarex.share.qq.listener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.TransactionType;
import com.vellarex.share.base.response.ResponseInfo;

import org.json.JSONObject;

/**
 * QQ用户信息回调
 * 
 */
public class QQUserinfoIUiListener implements IUiListener {
    CallBack     callBack;
    /**
     * One ResponseInfo is created per listener, typed login, and sent unchanged from every path.
     * No data is set on it.
     */
    ResponseInfo responseInfo = new ResponseInfo();

    public QQUserinfoIUiListener(CallBack callBack) {
        this.callBack = callBack;
        responseInfo.transactionType = TransactionType.login;
    }

    /**
     * Nothing happens without a callback. Every path, error and cancel included, reports status
     * complete, so the status alone does not tell success from failure.
     */
    public void onComplete(Object values) {
        if (callBack != null) {
            if (values instanceof JSONObject) {
                JSONObject json = (JSONObject) values;
                String ret = json.optString("ret");
                if ("0".equals(ret)) {
                }
            }
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.complete, responseInfo);
        }
    }

    public void onError(UiError uiError) {
        if (callBack != null)
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.complete, responseInfo);
    }

    public void onCancel() {
        if (callBack != null)
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.complete, responseInfo);
    }
}
