/*
 * Activity the WeChat SDK opens to deliver results. Each intent goes to handleIntent of the API
 * held by WXDelegateImpl, which calls back onReq or onResp here. A response is handed to
 * WXDelegateImpl before the activity closes, and a request just closes it.
 */
package com.jr36.guquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.vellarex.share.wxchat.WXDelegateImpl;

/**
 * 微信回调页：把微信返回的授权/分享结果交给 WXDelegateImpl，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not a WeChat answer: nothing to hand on.
        if (!WXDelegateImpl.getInstance().getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery when this instance is reused.
        setIntent(intent);
        WXDelegateImpl.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the page only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXDelegateImpl.getInstance().onResp(baseResp);
        finish();
    }
}
