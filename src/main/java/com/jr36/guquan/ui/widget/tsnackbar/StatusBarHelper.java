/*
 * Wraps status bar colour access and the system-settings write check in Android version tests, so
 * older releases get a default value instead of calling APIs they lack. getInstance returns a new
 * helper bound to the given activity on each call.
 */
package com.jr36.guquan.ui.widget.tsnackbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class StatusBarHelper {

    protected AppCompatActivity activity;

    private StatusBarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper getInstance(AppCompatActivity activity) {
        return new StatusBarHelper(activity);
    }

    public static boolean hasL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasM(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public int getStatusBarColor() {
        if (!hasL()) {
            // Below Lollipop, -0x1000000 is returned, which as an int equals 0xFF000000, opaque
            // black in ARGB.
            return -0x1000000;
        }
        return activity.getWindow().getStatusBarColor();
    }

    public void setStatusBarColor(int color) {
        if (hasL()) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static boolean canWrite(Context context){
        // Before Marshmallow no runtime grant is checked, so true is returned.
        return hasM()? Settings.System.canWrite(context):true;
    }
}
