package com.jr36.guquan.push;

import com.jr36.guquan.session.UserSessionManager;

/**
 * 推送入口. The push service itself is outside the app: its messages arrive through
 * push.ry.RYNotificationReceiver. init() runs once at application start; bindAlias() ties the
 * pushes to the logged-in user (its id), or to no one when logged out.
 */
public class PushHelper {
    private static PushHelper instance;
    private boolean initialized;
    private String alias;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void bindAlias() {
        if (initialized) {
            alias = UserSessionManager.getInstance().getUserId();
        }
    }
}
