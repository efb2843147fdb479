/*
 * An IntentService runs each start on its worker thread, one after another. INIT_APP calls
 * loadSettings and then refreshUserInfo, REFRESH_USERINFO calls only the latter, and any other
 * action does nothing. Settings use a blocking call, while the user refresh is enqueued and can
 * finish after the worker pass returns.
 */
package com.jr36.guquan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.SettingConfig;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动时的初始化工作, run off the main thread: loads the settings into GqApplication.settingConfig
 * (then posts Message2 1001), checks the forum H5 package, and refreshes the logged-in user.
 * REFRESH_USERINFO only refreshes the user.
 */
public class InitAppService extends IntentService {
    private static final String ACTION_INIT = "INIT_APP";
    private static final String ACTION_REFRESH_USERINFO = "REFRESH_USERINFO";

    public InitAppService() {
        super("InitAppService");
    }

    public static void startInitAction() {
        startAction(ACTION_INIT);
    }

    /**
     * Starts through the application context, so callers need no context of their own; any action
     * string is accepted.
     */
    public static void startAction(String action) {
        Context context = GqApplication.getBaseApplication();
        context.startService(new Intent(context, InitAppService.class).setAction(action));
    }

    public static void stop() {
        Context context = GqApplication.getBaseApplication();
        context.stopService(new Intent(context, InitAppService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent may be null when the system restarts the service, so that case is skipped.
        if (intent == null) {
            return;
        }
        if (ACTION_INIT.equals(intent.getAction())) {
            loadSettings();
            refreshUserInfo();
        } else if (ACTION_REFRESH_USERINFO.equals(intent.getAction())) {
            refreshUserInfo();
        }
    }

    private void loadSettings() {
        try {
            // execute() blocks, which is acceptable here because onHandleIntent runs off the main
            // thread.
            ApiResponse<SettingConfig> response = ApiClient.getSettingAPI().settingConfig().execute().body();
            // Only a usable response replaces settingConfig and posts 1001; otherwise the previous
            // value stays.
            if (!CommonUtil.isNotResponse(response)) {
                GqApplication.settingConfig = response.data;
                EventBus.getDefault().post(new Message2(1001));
            }
        } catch (Exception e) {
            // no settings: no update prompt, the forum package is checked against the local copy
        }
        // Read back from the shared field, so a failed load still checks the forum package,
        // passing null when no config exists.
        SettingConfig config = GqApplication.settingConfig;
        LocalHtmlZipUtil.getInstance().checkVersion(config == null ? null : config.forum_version);
    }

    private void refreshUserInfo() {
        // Logged-out users are skipped, so no request is made.
        if (!UserSessionManager.getInstance().isLogin()) {
            return;
        }
        // enqueue returns at once; the reply arrives after this worker pass may have ended.
        ApiClient.getUserInfoApi().getBaseUserInfo().enqueue(new RtCallback<UserInfo>() {
            @Override
            public void onResponse(int httpStatusCode, ApiResponse<UserInfo> data) {
                if (!CommonUtil.isNotResponse(data)) {
                    UserSessionManager.getInstance().refreshUserInfo(data.data);
                }
            }

            // Failures are ignored, and the stored user info stays as it was.
            @Override
            public void onFailure(String errorString) {
            }
        });
    }
}
