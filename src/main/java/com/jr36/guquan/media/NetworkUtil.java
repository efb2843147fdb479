/*
 * Answers connectivity questions from the active NetworkInfo, which one private helper fetches.
 * Each check first requires a connected network, then narrows by network type and, for 2G, by
 * subtype.
 */
package com.jr36.guquan.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态.
 */
public class NetworkUtil {

    public static boolean hasInternet(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that is still connecting returns false.
        return info != null && info.isConnected();
    }

    /**
     * True on a connected mobile network, where a download costs the user's data.
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True on a connected 2G mobile network (GPRS, EDGE, CDMA, 1xRTT, iDEN).
     */
    public static boolean is2GNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi or a disconnected network fails here, so only a connected mobile network reaches
        // the subtype check.
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            // Any other subtype, such as 3G or LTE, counts as not 2G.
            default:
                return false;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which every caller treats as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
