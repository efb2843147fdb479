/*
 * Opens the bridged web view on the message page of the H5 package for the current user.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;

import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.utils.LocalHtmlZipUtil;

/**
 * 我的消息：论坛 H5 包里当前用户的消息页（H5Type.message），打开时清除其未读数。
 */
public class MessageActivity extends BridgeWebViewActivity {

    public static void start(Context context) {
        // Reads getUserInfo().id directly, so callers must have checked login first.
        context.startActivity(newInstance(context, LocalHtmlZipUtil.H5Type.message,
                UserSessionManager.getInstance().getUserInfo().id).setClass(context, MessageActivity.class));
    }
}
