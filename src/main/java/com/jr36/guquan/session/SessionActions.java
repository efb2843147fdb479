package com.jr36.guquan.session;

import android.content.Context;

import com.jr36.guquan.login.view.LoginActivity;

/**
 * 需要登录的操作入口. UserSession.SessionActions serves the same calls through this enum.
 */
public enum SessionActions {
    INSTANCE;

    /**
     * Gate for screens that need a user: true when logged in, otherwise opens the login screen
     * and returns false.
     */
    public boolean isLogin(Context context) {
        if (UserSessionManager.getInstance().isLogin()) {
            return true;
        }
        startLogin(context);
        return false;
    }

    public void startLogin(Context context) {
        if (context != null) {
            LoginActivity.startLogin(context);
        }
    }
}
