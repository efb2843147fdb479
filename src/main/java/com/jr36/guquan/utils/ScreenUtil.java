/*
 * Finds the status bar height in pixels. The value is cached in a static field, then persisted in
 * the preference_config file, so later launches skip the lookup.
 */
package com.jr36.guquan.utils;

public class ScreenUtil {
    private static int mStatusHeight = -1;

    private ScreenUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    public static int getStatusHeight() { //获取状态栏高度
        if (mStatusHeight != -1) {
            return mStatusHeight;
        }

        // A value from an earlier launch is reused without touching resources.
        mStatusHeight = PreferenceUtil.get("preference_config").get("statusHeight", -1);
        if (mStatusHeight != -1) {
            return mStatusHeight;
        }

        try {
            // Reads the internal dimen id by reflection; any failure falls through to the public
            // getIdentifier lookup.
            Class<?> className = Class.forName("com.android.internal.R$dimen");
            Object object = className.newInstance();
            int status_bar_height = Integer.parseInt(className.getField("status_bar_height")
                    .get(object).toString());
            mStatusHeight = UIUtil.getContext().getResources().getDimensionPixelSize(status_bar_height);
        } catch (Exception e) {
            e.printStackTrace();
            int resourceId = UIUtil.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mStatusHeight = UIUtil.getContext().getResources().getDimensionPixelSize(resourceId);
            }
        }

        //将状态栏高度缓存到preference里面
        PreferenceUtil.get("preference_config").put("statusHeight", mStatusHeight).commit();
        return mStatusHeight;
    }
}
