package com.vellarex.share.base.interfaces;

import com.vellarex.share.base.PlatformType;
import com.vellarex.share.base.response.ResponseInfo;

/**
 * Single entry point for login and share results; ResponseInfo.transactionType tells which one
 * arrived.
 */
public interface CallBack {

    /**
     * 第三方需要处理的回调
     * @param platformType 平台
     * @param responseStatus  状态
     * @param responseInfo    相关回调信息
     */
    void onCallBack(PlatformType platformType, ResponseInfo.ResponseStatus responseStatus , ResponseInfo responseInfo);
}
