/*
 * QQ platform contract covering login via author, profile lookup, sharing and forwarding activity
 * results, built on the Tencent client returned by getTencent.
 */
package com.vellarex.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tauth.Tencent;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.BaseDelegate;
import com.vellarex.share.base.interfaces.CallBack;

public interface QQDelegate extends BaseDelegate{
    /**
     * Map key ShareSdk.init uses to find the QQ KeyStore.
     */
    public static String delegateKey="QQDelegate";

    Tencent getTencent();

    void getUserInfo(CallBack callBack);
    void author(Fragment fragment, CallBack callBack);
    void author(Activity activity, CallBack callBack);
    void share(Activity activity, ShareInfo shareInfo);

    void onActivityResult(int requestCode, int resultCode, Intent data, CallBack mCallBackListener);
}
