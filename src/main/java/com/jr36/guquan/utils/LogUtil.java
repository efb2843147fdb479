/*
 * Logging facade with a private constructor and a shared TAG; callers keep their log calls while
 * nothing is written.
 */
package com.jr36.guquan.utils;

public class LogUtil {
    private LogUtil() {}

    public static String TAG = "auther";

    // Logging is disabled: all methods are no-ops.
    public static void v(String tag, String content) {}

    public static void i(String tag, String content) {}

    public static void d(String tag, String content) {}

    public static void e(String tag, String content) {}
}
