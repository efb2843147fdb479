package com.vellarex.share.wxchat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.BaseDelegate;
import com.vellarex.share.base.interfaces.CallBack;
import com.vellarex.share.base.interfaces.OnShareCallback;

/**
 * 微信的接口定义. WeChat answers through the app's wxapi.WXEntryActivity, which passes them to
 * onResp.
 */
public interface WXDelegate extends BaseDelegate {

    IWXAPI getApi();

    /** 授权: callBack gets an AuthEntity whose userName is the auth code. */
    void author(CallBack callBack);

    /** 分享, to a chat or, with timeline, to the moments. */
    void share(ShareInfo shareInfo, boolean timeline, OnShareCallback onShareCallback);

    /** 授权和分享结果的返回 */
    void onResp(BaseResp resp);
}
