/*
 * Static UI helpers built on the application context and main-thread handler from GqApplication:
 * layout inflation, resource lookup, dp/sp conversion, soft-keyboard control, clipboard, browser
 * launch, click throttling and status bar height. metrics is read from the application's resources
 * when the class loads, so GqApplication must have its base application set before UIUtil is first
 * used. metrics must also stay declared above statusBarHeight, whose initializer calls dp.
 * toolbarPaddingTop caches the measured status bar height in PreferenceUtil, trying
 * statusBarHeight0 and then statusBarHeight1 before a 20 dp default.
 */
package com.jr36.guquan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jr36.guquan.app.GqApplication;

import java.lang.reflect.Field;

public class UIUtil {

    public static Context getContext() {
        return GqApplication.getBaseApplication();
    }

    public static Handler getMainThreadHandler() {
        return GqApplication.getMainHandler();
    }

    /**
     * Runs the runnable on the main thread after delay milliseconds; the boolean is the Handler's
     * result, false when the message could not be queued.
     */
    public static boolean postDelayed(Runnable runnable, long delay) {
        return getMainThreadHandler().postDelayed(runnable, delay);
    }

    public static boolean post(Runnable runnable) {
        return getMainThreadHandler().post(runnable);
    }

    public static View inflate(Context context, @LayoutRes int resId) {
        return inflate(context, resId, null);
    }

    public static View inflate(Context context, @LayoutRes int resId, ViewGroup root) {
        return inflate(context, resId, root, false);
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the inflated view is returned
     * unattached.
     */
    public static View inflate(Context context, @LayoutRes int resId, ViewGroup root,
            boolean attachToRoot) {
        LayoutInflater inflater = getInflater(context);
        return inflater.inflate(resId, root, attachToRoot);
    }

    public static LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    public static void setBackground(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            @SuppressWarnings("deprecation")
            Drawable temp = drawable;
            view.setBackgroundDrawable(temp);
        }
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * Captured once at class load; dp and sp use these values instead of rereading the display.
     */
    public static final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

    public static int dp(int dp) {
        // Adding 0.5 rounds to the nearest pixel: dp(20) at density 3 gives 60, and at 1.5 gives
        // 30.5, truncated to 30.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5F);
    }

    /**
     * Uses the SP unit, so the result follows the user's font scale as well as density.
     */
    public static int sp(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, metrics) + 0.5F);
    }

    public static int sp(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, metrics) + 0.5F);
    }

    public static boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The gap between the view's bottom and the visible frame's bottom is taken as the
        // keyboard height. Over 100 dp counts as shown, e.g. more than 200 px at density 2.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Fetched on first use by showKeyboard or hideKeyboard and reused afterwards.
     */
    public static InputMethodManager inputManager;

    /**
     * 显示键盘
     */
    public static void showKeyboard() {
        if (inputManager == null)
            inputManager =
                    (InputMethodManager) GqApplication.getBaseApplication()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(2, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        if (inputManager == null)
            inputManager =
                    (InputMethodManager) GqApplication.getBaseApplication()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, because its token identifies the window whose
        // keyboard is hidden.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Width in pixels of the default display, read fresh on each call.
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        return widthPixels;
    }

    /**
     * Kept apart from Tool's timestamp, so throttling here and in Tool does not interfere.
     */
    private static long lastClickTime;

    /**
     * 判断是否连续点击Click
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click is fast when it comes 1 to 499 ms after the last accepted click; rejected clicks
        // don't move the window.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Starts at 20 dp and is overwritten by every toolbarPaddingTop call.
     */
    private static int statusBarHeight = dp(20);
    private static final String UIUTIL_STATUS_BAR_HEIGHT = "UIUTIL_STATUS_BAR_HEIGHT";
    public static int toolbarPaddingTop() {
        // A stored -1 means nothing is cached yet; a positive cached height is returned without
        // measuring.
        statusBarHeight = PreferenceUtil.get().get(UIUTIL_STATUS_BAR_HEIGHT, -1);
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        // Only a positive measured height is persisted, so a failed lookup is retried on the next
        // call.
        statusBarHeight = statusBarHeight0();
        if (statusBarHeight > 0) {
            PreferenceUtil.get().put(UIUTIL_STATUS_BAR_HEIGHT, statusBarHeight).commit();
            return statusBarHeight;
        }

        statusBarHeight = statusBarHeight1();
        if (statusBarHeight > 0) {
            PreferenceUtil.get().put(UIUTIL_STATUS_BAR_HEIGHT, statusBarHeight).commit();
            return statusBarHeight;
        }

        // Default used when both lookups fail; it is not saved.
        return dp(20);
    }

    public static int statusBarHeight0() {
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // -1 marks "not found", which toolbarPaddingTop treats as a failure.
        int height = -1;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static int statusBarHeight1() {
        int statusBarHeight = -1;

        try {
            // Reads the resource id from the internal R$dimen class by reflection; any failure
            // leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            Field status_bar_height = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(status_bar_height.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
        }

        return statusBarHeight;
    }

    /**
     * 复制文本到剪切板
     *
     * @param context
     * @param text
     */
    public static void copy(Context context, String text) {
        // A null context or text does nothing; an empty string is still copied.
        if (context == null || text == null) {
            return;
        }

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        cmb.setPrimaryClip(clip);
    }

    /**
     * 打开浏览器
     *
     * @param url
     */
    public static void openWithBrowser(String url) {
        if (CommonUtil.isEmpty(url))
            return;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri = Uri.parse(url);
            intent.setData(uri);

            // If no app handles the URI, or the start fails, the exception is logged and ignored.
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
