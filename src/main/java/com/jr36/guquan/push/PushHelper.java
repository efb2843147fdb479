package com.jr36.guquan.push;

import com.igexin.sdk.PushManager;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.utils.UIUtil;

/**
 * 推送入口: the Getui push service. Its messages arrive through push.ry.RYNotificationReceiver.
 * init() starts the service once at application start; bindAlias() ties the pushes to the
 * logged-in user (its id as the alias), or to no one when logged out.
 */
public class PushHelper {
    private static PushHelper instance;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    public void init() {
        PushManager.getInstance().initialize(UIUtil.getContext());
    }

    public void bindAlias() {
        PushManager.getInstance().bindAlias(UIUtil.getContext(), UserSessionManager.getInstance().getUserId());
    }
}
