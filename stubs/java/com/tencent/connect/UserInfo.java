// Stand-in for the Tencent QQ open SDK (not served by any registry): the signed-in user's profile, which is never fetched (reports cancel).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
