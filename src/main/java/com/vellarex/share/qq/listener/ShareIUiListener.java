/*
 * Shows a toast for the outcome of a QQ share: a reply whose ret is 0 gives the success text, any
 * other ret or an SDK error gives the failure text, and a cancel shows nothing. The context is
 * kept only to build those toasts.
 */
package com.vellarex.share.qq.listener;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.vellarex.share.utils.JsonUtil;

import org.json.JSONObject;

public class ShareIUiListener implements IUiListener {
    Context context;

    public ShareIUiListener(Context context) {
        this.context = context;
    }

    public void onComplete(Object response) {
        int ret = JsonUtil.parseInt((JSONObject) response, "ret");
        if (ret == 0) {
            Toast.makeText(context, "分享成功!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "分享失败!", Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(UiError uiError) {
        Toast.makeText(context, "分享失败!", Toast.LENGTH_SHORT).show();
    }

    public void onCancel() {
    }

}
