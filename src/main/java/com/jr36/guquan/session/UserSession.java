/*
 * Static wrappers that forward each call to the SessionActions enum singleton, so code calling the
 * nested class reaches the same login check and login screen.
 */
package com.jr36.guquan.session;

import android.content.Context;

/**
 * Static form of the session gate, as UserSession.SessionActions.isLogin(context).
 */
public class UserSession {

    public static class SessionActions {

        public static boolean isLogin(Context context) {
            return com.jr36.guquan.session.SessionActions.INSTANCE.isLogin(context);
        }

        public static void startLogin(Context context) {
            com.jr36.guquan.session.SessionActions.INSTANCE.startLogin(context);
        }
    }
}
