/*
 * Sets up the app process at startup. In the main process only, it stores the application context
 * and a main-thread handler for static access, loads the user session, and starts the analytics,
 * sharing, push, LinkedME and crash-report SDKs. It then counts started activities to report when
 * the app comes to the foreground or goes to the background, and finally starts an initialization
 * service.
 */
package com.jr36.guquan.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.jr36.guquan.entity.SettingConfig;
import com.jr36.guquan.push.PushHelper;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.utils.SharesdkKey;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.utils.appdot.sencorsdata.SensorsManager;
import com.microquation.linkedme.android.LinkedME;
import com.tencent.bugly.crashreport.CrashReport;
import com.vellarex.share.ShareSdk;

public class GqApplication extends MultiDexApplication {

    /**
     * Stays null in non-main processes, since onCreate sets it only inside the main-process check.
     */
    private static Context appContext;
    private static Handler mainHandler;
    private static Looper mainLooper;
    public static SettingConfig settingConfig;
    /**
     * Number of activities between onStarted and onStopped. For example, A starts (1, "start" is
     * tracked), B starts (2), A stops (1), B stops (0, "background" is tracked).
     */
    int startedActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the same app also create this Application, so the SDK setup is
        // limited to the main one.
        if (Tool.inMainProcess(this)) {
            CrashReport.initCrashReport(this);
            mainLooper = getMainLooper();
            appContext = getApplicationContext();
            mainHandler = new Handler(mainLooper);
            // 初始化用户信息
            UserSessionManager.getInstance().initUser();
            SensorsManager.getInstance().init(this).initId();
            ShareSdk.init(this, SharesdkKey.keyStoreMap());

            PushHelper.getInstance().init();

            // 初始化 LinkedMESDK
            LinkedME.getInstance(this);
            registerActivityLifecycleCallbacks();
            // An exception from starting the service is caught here, so startup still finishes.
            try {
                InitAppService.startInitAction();
            } catch (Exception e) {
            }
        }
    }

    public static Context getBaseApplication() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    DotUtils.trackPage("background");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                if (startedActivityCount == 1) {
                    DotUtils.trackPage("start");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

}
