/*
 * Drives the settings screen. On creation it shows the exit row only when a user is logged in,
 * restores the new-version dot from a saved preference flag, and shows the cache size. One click
 * handler dispatches by view id to message settings, cache clearing, the update check, the about
 * page and logout. The update check saves its outcome in the same preference key, which the next
 * creation reads back.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.SettingConAppVer;
import com.jr36.guquan.entity.appmsg.UnReadMsgManager;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.LoadDialog;
import com.jr36.guquan.ui.widget.prompt.PromptDialog;
import com.jr36.guquan.utils.DataCleanManager;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.Tool;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.tv_content)
    TextView tv_cache;
    @Bind(R.id.fl_set_exit)
    FrameLayout fl_set_exit;
    @Bind(R.id.iv_red_hint)
    View iv_red_hint;

    /**
     * Created in initOnCreate and used by the logout branch of onClick.
     */
    private LoadDialog loadDialog;

    public static Intent newInstance(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // Login state is read only here, so the row does not change if the session changes while
        // the screen is open.
        fl_set_exit.setVisibility(UserSessionManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // The flag defaults to false when it has never been saved; checkAppUpdate2 writes it.
        iv_red_hint.setVisibility(PreferenceUtil.get().get("HAS_NEW_VERSION", false) ? View.VISIBLE : View.GONE);
        updateCacheSize(false);
        loadDialog = new LoadDialog(this);
    }

    /**
     * With fromClick true, the cache is cleared and a prompt is shown first. In both cases the
     * size is then read again, so after clearing the label shows what remains.
     */
    private void updateCacheSize(boolean fromClick) {
        if (fromClick) {
            DataCleanManager.clearAllCache(GqApplication.getBaseApplication());
            PromptDialog.make(this, "已清理", false).show();
        }
        tv_cache.setText(DataCleanManager.getTotalCacheSize(GqApplication.getBaseApplication()) + "");
    }

    @Override
    @OnClick({R.id.settings_message, R.id.settings_clear_cache, R.id.settings_new_version, R.id.settings_about_36kr, R.id.login_out})
    public void onClick(View view) {
        // A fast repeat returns here, before super.onClick and the dispatch below.
        if (Tool.isFastDoubleClick())
            return;
        super.onClick(view);
        switch (view.getId()) {
            case R.id.settings_message:
                SetMessageActivity.start(this);
                break;

            case R.id.settings_clear_cache:
                updateCacheSize(true);
                break;

            case R.id.settings_new_version:
                checkAppUpdate2();
                break;

            case R.id.settings_about_36kr:
                startActivity(SetAboutActivity.getInstance(this));
                break;

            case R.id.login_out:
                // Logout shows the loading dialog, ends the session and resets the unread count.
                // After 1500 ms it dismisses the dialog and closes the screen, unless the activity
                // is already finishing by then.
                loadDialog.showLoadingDialog();
                UserSessionManager.getInstance().logout();
                UnReadMsgManager.clearCount();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        loadDialog.dismiss();
                        finish();
                    }
                }, 1500);
                break;
        }
    }

    /**
     * The request is asynchronous; the callback checks isFinishing so it does not show dialogs on
     * a closing screen.
     */
    private void checkAppUpdate2() {
        ApiClient.getSettingAPI().checkAppUpdate().enqueue(new RtCallback<SettingConAppVer>() {
            @Override
            public void onResponse(int type, ApiResponse<SettingConAppVer> response) {
                if (isFinishing())
                    return;
                // The reply counts as valid only when it is non-null, has data and has code 0.
                // Anything else shows the failure prompt.
                if (response != null && response.data != null && response.code == 0) {
                    // An update needs both a version and a link, and the server version must sort
                    // after the installed one, comparing dot-separated parts numerically.
                    if (!TextUtils.isEmpty(response.data.version)
                            && !TextUtils.isEmpty(response.data.package_url)
                            && Tool.compareVersion(response.data.version, Tool.getAPPVersion(SettingsActivity.this)) > 0) {
                        // The flag is written before the link is opened, so it is saved even if no
                        // app can open the link.
                        PreferenceUtil.get().put("HAS_NEW_VERSION", true).commit();
                        try {
                            // Any exception from opening the link is swallowed, so the dot, the
                            // event and the prompt still follow.
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(response.data.package_url));
                            startActivity(web);
                        } catch (Exception e) {
                            // no app can open the download link
                        }
                        iv_red_hint.setVisibility(View.VISIBLE);
                        // Posts a Message2 with what 1001 on the default EventBus.
                        Message2 message2 = new Message2();
                        message2.what = 1001;
                        EventBus.getDefault().post(message2);
                        PromptDialog.make(SettingsActivity.this, "发现新版本").show();
                    } else {
                        // The saved flag is cleared, but the dot is not hidden here; it stays
                        // visible until the screen is next created.
                        PreferenceUtil.get().put("HAS_NEW_VERSION", false).commit();
                        PromptDialog.make(SettingsActivity.this, "没有新版本").show();
                    }
                } else {
                    PromptDialog.make(SettingsActivity.this, "检查版本更新失败").show();
                }
            }

            @Override
            public void onFailure(String reasonPhrase) {
                // A transport failure shows the same prompt as an invalid reply.
                if (!isFinishing()) PromptDialog.make(SettingsActivity.this, "检查版本更新失败").show();
            }
        });
    }
}
