/*
 * Shows one custom-styled toast at a time. Every request is posted to the main looper, and the
 * toast still on screen is cancelled before the new one is built, so messages replace each other
 * instead of queueing.
 */
package com.jr36.guquan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.jr36.guquan.R;

public class ToastUtil {

    private static Toast mToast;
    /**
     * Bound to the main looper so toasts can be requested from any thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 显示Toast
     *
     * @param context 如果有Activity,请传Activity
     * @param msg
     */
    public static void showMessage(Context context, String msg) {
        // Uses the application context, so the toast holds no reference to an Activity.
        showMessage(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     *
     * @param act     如果有Activity,请传Activity
     * @param msg
     * @param display 显示时长
     */
    public static void showMessage(final Context act, final String msg, final int display) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Runs before the null check, so a null context still dismisses the current toast.
                if (mToast != null) mToast.cancel();
                if (act != null) {
                    try {
                        mToast = createToast(act, msg, display);
                        mToast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    @SuppressLint("ShowToast")
    private static Toast createToast(Context context, String msg, int display) {
        TextView tv = new TextView(context);
        // Horizontal padding of 16 and vertical padding of 6 are passed through Tool.Dp2Px.
        int WPadding = Tool.Dp2Px(context, 16);
        int HPadding = Tool.Dp2Px(context, 6);
        tv.setPadding(WPadding, HPadding, WPadding, HPadding);
        tv.setTextSize(15);
        tv.setBackgroundColor(context.getResources().getColor(R.color.black_p50));
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(tv);
        // Centred vertically, with no offset.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(display);
        return toast;
    }
}
