/*
 * Configures the QQ, WX and Sina delegate singletons from one map of keys and hands them out
 * through static getters; init must run before any delegate is used.
 */
package com.vellarex.share;

import android.content.Context;

import com.vellarex.share.base.KeyStore;
import com.vellarex.share.qq.QQDelegate;
import com.vellarex.share.qq.QQDelegateImpl;
import com.vellarex.share.sina.SinaDelegate;
import com.vellarex.share.sina.SinaDelegateImpl;
import com.vellarex.share.wxchat.WXDelegate;
import com.vellarex.share.wxchat.WXDelegateImpl;

import java.util.Map;

public class ShareSdk {

    public static void init(Context context, Map<String,KeyStore> map){
        // Keys are looked up by name. QQ's constant equals "QQDelegate", matching the literals
        // below, and an absent entry passes null.
        QQDelegateImpl.getInstance().init(context,map.get(QQDelegate.delegateKey));
        WXDelegateImpl.getInstance().init(context,map.get("WXDelegate"));
        SinaDelegateImpl.getInstance().init(context,map.get("SinaDelegate"));
    }

    public static QQDelegate getQQDelegate(){
        return QQDelegateImpl.getInstance();
    }

    public static WXDelegate getWXDelegate(){
        return WXDelegateImpl.getInstance();
    }

    public static SinaDelegate getSinaDelegate(){
        return SinaDelegateImpl.getInstance();
    }
   
}
