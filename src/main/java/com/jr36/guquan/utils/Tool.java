/*
 * Static helpers for an Android app: turning timestamps into absolute or relative Chinese labels,
 * throttling repeated clicks, comparing version strings, and reading package, device, process and
 * notification-permission information. The three click checks share the static lastClickTime, so a
 * click accepted by one overload starts the throttle window for the other two. Only the id
 * overload reads and writes beforeId. formatShowTime picks a label by comparing a timestamp with
 * day and year boundaries, and uses parseTime or parseTimeEx for older dates. Most lookups swallow
 * exceptions and return a fallback value instead of throwing.
 */
package com.jr36.guquan.utils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jr36.guquan.app.GqApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Tool {
    /**
     * Time in epoch milliseconds of the last click that was let through; it is written only when a
     * check returns false.
     */
    private static long lastClickTime;
    /**
     * Id of the last click let through by isFastDoubleClick(int); a click with a different id is
     * never treated as fast.
     */
    private static int beforeId;
    /**
     * Shared formatter instances built with the default locale and time zone, used by the format
     * calls here and by callers.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateNoYearsFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat dateToYearFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat dateToMonthFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    public static SimpleDateFormat dateToMonthFormatSec = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat dateToDayFormat = new SimpleDateFormat("dd日 HH:mm");
    public static SimpleDateFormat dateToHoursFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat dateNoHoursFormat = new SimpleDateFormat("yyyy.MM");
    public static SimpleDateFormat yearsFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm");

    /**
     * Offset in milliseconds that getOutTime adds to the current time.
     */
    public static final long outTimeLong = 1827387392;

    /**
     * Durations in milliseconds; the int products stay below Integer.MAX_VALUE (24 hours is
     * 86,400,000) before widening to long.
     */
    public static  final  long TWENTY_FOUR_HOUR = 24 * 60 * 60 * 1000;
    public static  final  long FIFTEEN_MINUTE =  15 * 60 * 1000;
    public static  final  long ONE_MINUTE =  1 * 60 * 1000;
    public static  final  long ONE_HOUR =  1 * 60 * 60 * 1000;

    private static long lastTime = 0;

    private static final String yestoday = "昨天";
    private static final String the_day_before_yestoday = "前天";

    /**
     * The fixed US locale keeps the EEE and MMM fields in English, whatever the device language.
     */
    public static SimpleDateFormat outTime = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    //1分钟=60000毫秒，1小时=3600000毫秒

    public static String getOutTime() {
        // Formats the moment outTimeLong milliseconds from now with outTime.
        return outTime.format(new Date(System.currentTimeMillis() + outTimeLong));
    }

    /**
     * Returns the current local time as 14 digits, year through second, with no separators.
     */
    public static String time() {
        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        // 设置日期
        cal.setTimeInMillis(d.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String s = sdf.format(cal.getTime());
        return s;
    }

    /**
     * 判断同一 id 是否连续点击
     * @param id
     * @return
     */
    public static boolean isFastDoubleClick(int id) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click is fast only when it comes 1 to 499 ms after the last accepted click and carries
        // the same id. A zero or negative gap (same millisecond, or the clock moved back) counts
        // as not fast. Example: id 5 accepted at t=1000; id 5 at 1300 returns true; id 5 at 1600
        // has a 600 ms gap and is accepted.
        if ( 0 < timeD && timeD < 500 && beforeId == id) {
            // Rejected clicks leave lastClickTime unchanged, so the window is measured from the
            // last accepted click and does not slide with every tap.
            return true;
        }
        beforeId = id;
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否连续点击Click
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Same rule without the id check: any second click within 500 ms of the last accepted one,
        // from any overload, is fast.
        if ( 0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否连续点击Click
     * @param setTime 自定义时间
     * @return
     */
    public static boolean isFastDoubleClick(long setTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // setTime is the window length in milliseconds; with a setTime of 0 or less every click
        // passes.
        if ( 0 < timeD && timeD < setTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获得应用程序的版本号
     * @param context
     * @return
     */
    public static String getAPPVersion(Context context) {
        // Fallback used when package info can't be read or holds no usable version.
        String version = "1.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName wins; versionCode is used only when the name is null and the code is
            // positive.
            if (packageInfo.versionName != null) {
                version = packageInfo.versionName;
            }else if(packageInfo.versionCode> 0){
                version = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
        }
        // An empty versionName also ends up as the default.
        return TextUtils.isEmpty(version) ? "1.0.0" : version;
    }

    /**
     * Compares dot-separated versions part by part, numerically where both parts are numbers, so
     * "2.10.0" is newer than "2.9.0". A missing part counts as 0.
     */
    public static int compareVersion(String a, String b) {
        // Returns a negative, zero or positive value like a Comparator; split drops trailing empty
        // strings, so "1.2." compares like "1.2".
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The shorter version is padded with "0", so "1.0" and "1" compare equal.
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                // A part that isn't a plain long falls back to case-insensitive text order: "10"
                // against "9a" compares '1' with '9' and returns a negative value.
                c = x.compareToIgnoreCase(y);
            }
            if (c != 0) {
                // The first differing part decides; later parts are not looked at.
                return c;
            }
        }
        return 0;
    }

    /**
     * 获得手机型号
     * @return
     */
    public static String getMOBILE_MODEL(){

        // Returns "-1" rather than null when the build field is missing.
        return android.os.Build.MODEL == null ? "-1" : android.os.Build.MODEL;
    }
    /**
     * 获得系统版本
     * @return
     */
    public static String getSYSTEM(){

        return Build.VERSION.RELEASE == null ? "-1" : Build.VERSION.RELEASE;
    }

    /**
     * 获得状态栏的高度
     *
     * @return
     */
    public static int getStatusBarHeight() {

        int statusHeight = 0;

        // Looks up the framework's status_bar_height dimension by name in the "android" package,
        // through the application context from GqApplication.
        int resourceId = GqApplication
                .getBaseApplication().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");

        // getIdentifier returns 0 when no such resource exists, which leaves the height at 0.
        if (resourceId > 0) {
            statusHeight = GqApplication.getBaseApplication()
                    .getResources().getDimensionPixelSize(resourceId);
        }

        return statusHeight;
    }

    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * time is in seconds; zero parts are left out, and non-positive input gives an empty string.
     */
    public static String getLeftTime(long time){
        StringBuilder builder = new StringBuilder();
        if(time>0){
            // Example: 3725 gives hour 1, minus 2, second 5, so "1小时2分5秒"; 3600 gives just "1小时".
            long hour = time / 3600;
            long minus = time % 3600/60;
            long second = time%60;

            if(hour>0){
                builder.append(hour).append("小时");
            }

            if(minus>0){
                builder.append(minus).append("分");
            }

            if(second>0){
                builder.append(second).append("秒");
            }

        }
        return builder.toString();
    }

    public static String formatShowTime(long time) {
        String timeStamp = "";
        try {
            // Day and year boundaries are computed in the GMT+08:00 zone whatever the device zone,
            // while the clock-time label for today uses dateFormatTime in the default zone.
            Calendar calendarInstance = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            int year = calendarInstance.get(Calendar.YEAR); //获取年
            int month = calendarInstance.get(Calendar.MONTH); //获取月
            int day = calendarInstance.get(Calendar.DATE);   //获取日

            //计算本日零点时间
            calendarInstance.clear();
            // With the fields cleared, setting only year, month and day gives midnight at the
            // start of today in that zone.
            calendarInstance.set(year, month, day);
            long dayTime = calendarInstance.getTimeInMillis();

            //计算昨日零点时间
            long yesterdayTime = dayTime - 24 * 3600 * 1000;

            // Clearing again and setting only the year leaves month and day at their defaults,
            // which gives midnight on January 1 of this year.
            calendarInstance.clear();
            calendarInstance.set(Calendar.YEAR, year);
            //计算本年零点时间
            long yearTime = calendarInstance.getTimeInMillis();
            //当天时间计算
            if (time > dayTime) {
                // Within today, the age in milliseconds picks the label. Up to 10 s gives "刚刚";
                // under a minute, e.g. 42000 ms, gives "42秒前"; under an hour, e.g. 150000 ms,
                // gives "2分钟前"; anything older prints HH:mm. A time later than now has a negative
                // age and so gets "刚刚".
                long cha = (System.currentTimeMillis() - time);
                if (cha <= (10 * 1000)) {
                    timeStamp = "刚刚";
                    return timeStamp;
                } else if (cha < (60 * 1000)) {
                    timeStamp = (int) (cha / 1000) + "秒前";
                    return timeStamp;
                } else if (cha < (60 * 60 * 1000)) {
                    timeStamp = (cha / (60 * 1000)) + "分钟前";
                    return timeStamp;
                } else {
                    timeStamp = parseTime(dateFormatTime, time);
                    return timeStamp;
                }
            }
            // The checks run newest first, so each test only bounds the lower end: after
            // yesterday's midnight means "昨天", and one more day back means "前天".
            if (time > yesterdayTime) {
                timeStamp = "昨天";
                return timeStamp;
            }

            if (time > (yesterdayTime - 1 * 24 * 3600 * 1000)) {
                timeStamp = "前天";
                return timeStamp;
            }

            //今年时间计算
            if (time > yearTime) {
                // Older dates from this year drop the year, and earlier years include it. A time
                // exactly on a boundary falls into the older bucket because every test uses a
                // strict >.
                timeStamp = parseTimeEx("MM月dd日", time);
                return timeStamp;
            } else {
                timeStamp = parseTimeEx("yyyy年MM月dd日", time);
                return timeStamp;
            }
        } catch (Exception e) {
        }
        // Reached only when an exception was caught, and then returns the empty string.
        return timeStamp;
    }

    public static String parseTime(SimpleDateFormat format, long time) {
        return format.format(new Date(time));
    }

    /**
     * Builds a new formatter with the default locale on each call, so the pattern can be adjusted
     * per date.
     */
    public static String parseTimeEx(String format, long time) {
        Date date = new Date(time);

        if (date.getMonth() < 10) {
            format = format.replace("MM", "M");
        }

        if (date.getDay() < 10) {
            format = format.replace("dd", "d");
        }

        return new SimpleDateFormat(format, Locale.getDefault())
                .format(date);
    }

    /**
     * 获取AndroidManifest中Application节点下的meta-data信息中的某个key的值
     * @param context
     * @param key
     * @return
     */
    public static String getAppMetaData(Context context,String key) {
        // Returns null for a null context, an empty key, a missing meta-data bundle or an absent
        // key.
        if (context == null||TextUtils.isEmpty(key)) {
            return null;
        }

        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the result stays null.
            e.printStackTrace();
        }

        return resultData;
    }

    public static boolean inMainProcess(Context context) {
        String mainProcessName = context.getPackageName();
        String processName = getCurProcessName(context);
        // The main process is named after the package, so any other process name, or null from
        // getCurProcessName, gives false.
        return mainProcessName.equals(processName);
    }
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the one whose pid matches this process, and returns null
        // if none does.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static String discReadTime() {
        Date now = new Date(System.currentTimeMillis());
        // Formats with the shared dateFormat, "yyyy-MM-dd HH:mm:ss", in the default zone.
        return dateFormat.format(now);
    }

    private final static String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private final static String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * 判断是否获取允许获取通知权限
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {

        // Below API 19 there is no app-op check, so notifications are reported as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以下没有这个权限，默认开启
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // checkOpNoThrow and the OP_POST_NOTIFICATION op code are looked up by reflection
                // rather than called directly.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                        Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                // The field is static, so the object passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Notifications count as enabled only when the app op for this uid and package is
                // MODE_ALLOWED.
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached when any reflective step throws, so a failed check counts as enabled.
        return true;
    }
}
