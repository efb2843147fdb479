/*
 * Builds a new map from share delegate names to their app id and key pairs on each call.
 */
package com.jr36.guquan.utils;

import com.vellarex.share.base.KeyStore;

import java.util.HashMap;
import java.util.Map;

public class SharesdkKey {
    public static Map<String, KeyStore> keyStoreMap() {
        Map<String, KeyStore> shareMap = new HashMap<>();
        shareMap.put("QQDelegate", new KeyStore("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
        shareMap.put("WXDelegate", new KeyStore("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET"));
        shareMap.put("SinaDelegate", new KeyStore("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET"));
        return shareMap;
    }
}
