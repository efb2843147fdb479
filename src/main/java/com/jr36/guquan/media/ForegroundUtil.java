/*
 * Finds the app's own process among the running processes by package name. It then reports whether
 * that process is below foreground importance.
 */
package com.jr36.guquan.media;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 前后台判断.
 */
public class ForegroundUtil {

    /**
     * True when the app's own process is no longer in the foreground.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (context.getPackageName().equals(process.processName)) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Returns false when the process list is null or the app is not found, so an unknown state
        // counts as foreground.
        return false;
    }
}
