/*
 * Builds the User-Agent value sent with requests, from the app version, device model, device id
 * and Android version.
 */
package com.jr36.guquan.net;

import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.IDUtil;

/**
 * Description     参数设置
 */

public class UserAgentUtil {
    /**
     * The string is rebuilt on every call, with nothing cached. The version and id are read
     * through the application context from UIUtil.
     */
    public static String getUserAgent() {
        // "<app>/<version>(<model>;devices_id:<id>;Android:<system>)"
        StringBuilder builder = new StringBuilder();
        builder.append("example-app").append("/").append(Tool.getAPPVersion(UIUtil.getContext())).append("(")
                .append(Tool.getMOBILE_MODEL()).append(";")
                .append("devices_id:").append(IDUtil.getID(UIUtil.getContext())).append(";")
                .append("Android:").append(Tool.getSYSTEM()).append(")");
        return builder.toString();
    }
}
