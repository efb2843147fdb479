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
     * One ResponseInfo is created per listener, typed login; its data is the user's JSON on ret 0,
     * or the message on error and cancel.
     */
    ResponseInfo responseInfo = new ResponseInfo();

    public QQUserinfoIUiListener(CallBack callBack) {
        this.callBack = callBack;
        responseInfo.transactionType = TransactionType.login;
    }

    /**
     * Nothing happens without a callback. Error and cancel report their own status, as the login
     * listener does.
     */
    public void onComplete(Object values) {
        if (callBack != null) {
            if (values instanceof JSONObject) {
                JSONObject json = (JSONObject) values;
                String ret = json.optString("ret");
                if ("0".equals(ret)) {
                    responseInfo.data = json;
                }
            }
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.complete, responseInfo);
        }
    }

    public void onError(UiError uiError) {
        responseInfo.data = uiError.errorMessage;
        if (callBack != null)
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.error, responseInfo);
    }

    public void onCancel() {
        responseInfo.data = "cancel";
        if (callBack != null)
            callBack.onCallBack(PlatformType.qq, ResponseInfo.ResponseStatus.cancel, responseInfo);
    }
}
