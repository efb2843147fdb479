/*
 * Static helpers for login screens: they classify an account string as phone or email, map that
 * class to the request type text, convert dp to pixels with the application's display metrics, and
 * debounce clicks with one shared timestamp.
 */
package com.jr36.guquan.login.util;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.jr36.guquan.app.GqApplication;

import java.util.regex.Pattern;

public class LoginUtils {
    public static final int NAME_TYPE_NONE = 0;
    public static final int NAME_TYPE_PHONE = 1;
    public static final int NAME_TYPE_EMAIL = 2;
    public static final int NAME_TYPE_OTHER = 3;

    private static long lastClickTime;

    public static final String WECHAT_TYPE = "WECHAT";
    public static final String PHONE_TYPE = "PHONE";
    public static final String EMAIL_TYPE = "EMAIL";
    /**
     * Read once at class load, so the application instance must exist before LoginUtils is first
     * used.
     */
    public static final DisplayMetrics displayMetrics = GqApplication.getBaseApplication().getResources().getDisplayMetrics();

    public static int dp(int dp) {
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, dp(3) gives 4.5 + 0.5
        // = 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5f);
    }

    public static boolean validateMoblie(String moblie) {
        // Accepts 8 to 12 digits only: "13800138000" (11 digits) passes, and "+8613800138000"
        // fails on the plus sign.
        if (!TextUtils.isEmpty(moblie) && TextUtils.isDigitsOnly(moblie) && moblie.length() >= 8 && moblie.length() <= 12) {
            return true;
        }
        return false;
    }

    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String expression = "^([a-zA-Z0-9_\\-\\\u2014\\+\\\u2013\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-\\\u2014\\\u2013]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        Pattern emailPattern = Pattern.compile(expression);
        return emailPattern.matcher(email).matches();
    }

    /**
     * Phone is tested first, so an all-digit string of valid length is never classed as email;
     * NAME_TYPE_OTHER is never returned.
     */
    public static int validateNameType(String account) {
        if (validateMoblie(account)) {
            return NAME_TYPE_PHONE;
        } else if (validateEmail(account)) {
            return NAME_TYPE_EMAIL;
        }
        return NAME_TYPE_NONE;
    }

    /**
     * Returns null for any type other than phone or email.
     */
    public static String validateNameType(int type) {
        String account = null;
        switch (type) {
            case NAME_TYPE_PHONE:
                account = PHONE_TYPE;
                break;
            case NAME_TYPE_EMAIL:
                account = EMAIL_TYPE;
                break;
        }
        return account;
    }

    /**
     * 是否为快速双击事件。
     *
     * @return true-是,false-不是
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // A delta of 0 or less, from the same millisecond or a clock set back, counts as a new
        // click. A rejected click leaves the timestamp unchanged, so the 500 ms window runs from
        // the last accepted click.
        if (0 < delta && delta < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
