/*
 * Hosts the main screen: a ViewPager of tab pages kept in step with a bottom tab bar both ways,
 * the bar through setViewPager and the pager through pageChangeListener. On creation it runs the
 * update check and the notification prompt, and routes any push payload in the PUSH_INFO extra;
 * onNewIntent repeats the routing for later intents. EventBus messages switch tabs, and back needs
 * two presses within two seconds to close every activity.
 */
package com.jr36.guquan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.SettingConAppVer;
import com.jr36.guquan.entity.SettingConAppVerForce;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.push.PushHelper;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.ui.adapter.MainPagerAdapter;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.NewVersionDialog;
import com.jr36.guquan.ui.dialog.OpenNotifiCationDialog;
import com.jr36.guquan.ui.widget.MainBottomTabLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用主界面
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.main_tab)
    MainBottomTabLayout mainTab;

    MainPagerAdapter pagerAdapter;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int themeStyleResId() {
        return R.style.AppTheme_SkinNormal;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching tabs doesn't
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Ties the tab bar to the pager with tab 0 selected.
        mainTab.setViewPager(viewPager, 0);
        checkAppVersion();
        showNotificationPromptIfNewVersion();
        // If the PUSH_INFO extra is absent, null is passed to the router.
        GqUtil.router(this, getIntent().getStringExtra("PUSH_INFO"));

        FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");

        PushHelper.getInstance().bindAlias();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reads from the intent just stored, so a push tapped while this screen is alive is routed
        // too.
        GqUtil.router(this, getIntent().getStringExtra("PUSH_INFO"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 msg) {
        if (isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1403:
                viewPager.setCurrentItem(1);
                break;
            case 1601:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as a first press.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A visible PROJECT_MORE fragment is hidden first and the press ends there; state loss
            // is allowed so this also works after state was saved.
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("PROJECT_MORE");
            if (fragmentByTag != null && fragmentByTag.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(fragmentByTag).commitAllowingStateLoss();
                return true;
            }
            // Example: a press at 10000 ms shows the toast; another at 11500 ms is 1500 ms later,
            // not over 2000, so the service is stopped and all activities are finished; one at
            // 13000 ms would have shown the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再点击一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                InitAppService.stop();
                ActivityStack.get().finishAllActivity();
            }

        }
        // Other keys and the exiting back press both fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swipes update the tab bar so its highlight follows the pager.
            mainTab.setSelection(position);
            if (position == 3) {
                InitAppService.startAction("REFRESH_USERINFO");
            }
            switch (position) {
                case 3:
                    //每次进入ME更新用户信息
                    InitAppService.startAction("REFRESH_USERINFO");
                    break;
                case 2:
                case 1:
                case 0:
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same check as on the splash screen: HAS_NEW_VERSION is cleared without a usable config or
     * when the server version is not newer, and set otherwise. The per-version LIMIT counter caps
     * how often the optional dialog appears at app_version.limit, while a forced update always
     * shows it with notes. The optional dialog here gets null notes.
     */
    private void checkAppVersion() {
        String currentVersion = Tool.getAPPVersion(this).replace("beta", "").trim();

        SettingConAppVer app_version = GqApplication.settingConfig == null ? null : GqApplication.settingConfig.app_version;
        SettingConAppVerForce app_available_version = GqApplication.settingConfig == null ? null : GqApplication.settingConfig.app_available_version;
        if (app_version == null || (!CommonUtil.notEmpty(app_version.version)) || (!CommonUtil.notEmpty(app_version.package_url))) {
            PreferenceUtil.get().put("HAS_NEW_VERSION", false).commit();
        } else if (Tool.compareVersion(app_version.version.trim(), currentVersion) > 0) {
            PreferenceUtil.get().put("HAS_NEW_VERSION", true).commit();
            String key = app_version.version.replaceAll("\\.", "");
            int max = PreferenceUtil.get(key).get("LIMIT", 1);
            if (GqUtil.isFourceUpdate()) {
                NewVersionDialog.newInstance(app_version, app_available_version == null ? null : app_available_version.notes).show(getSupportFragmentManager(), "dialog");
            } else if (max <= app_version.limit) {
                NewVersionDialog.newInstance(app_version, null).show(getSupportFragmentManager(), "dialog");
                PreferenceUtil.get(key).put("LIMIT", max + 1).commit();
            }
        } else {
            PreferenceUtil.get().put("HAS_NEW_VERSION", false).commit();
        }
    }

    private void showNotificationPromptIfNewVersion() {
        String newVersion = Tool.getAPPVersion(this);
        // The empty default means a fresh install also differs from the stored value, so the
        // prompt can appear on first launch as well as after each upgrade.
        String oldVersion = PreferenceUtil.get().get("APP_VERSION", "");
        if (!oldVersion.equals(newVersion)) {
            if (!Tool.isNotificationEnabled(this)) {
                OpenNotifiCationDialog.newInstance().show(this);
            }
        }
        // Stored on every start, so the prompt is considered once per installed version.
        PreferenceUtil.get().put("APP_VERSION", newVersion).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        pagerAdapter.onDestroy();
    }
}
