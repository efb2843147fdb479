/*
 * Runs the splash screen: a logo fade-in, an optional full-screen ad, then a hand-over to the
 * guide or main screen. The timing lives in LogoPresenter, which this activity drives through
 * start, postDelayedMain and removeDelayedMain, and which calls back through onLogoAnim, onLoadAD
 * and onStartMainActivity. The presenter starts only after the runtime permission step, or at once
 * when StatusBarHelper.hasM() is false. While GqUtil.isFourceUpdate() is true, navigation is held
 * back and the update dialog returns on resume and on event 1001.
 */
package com.jr36.guquan.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jr36.guquan.R;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.AdvertisingInfoNew;
import com.jr36.guquan.entity.SettingConAppVer;
import com.jr36.guquan.entity.SettingConAppVerForce;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.ui.screens.LogoPresenter;
import com.jr36.guquan.ui.view.SplashView;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.NewVersionDialog;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.SimpleAnimationListener;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.Tool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogoActivity extends BaseActivity implements SplashView{

    private static final int PERMISSION_REQUEST_CODE = 0x7A;
    private static final int WRITE_SETTING_REQUEST_CODE = 0x7B;

    @Bind(R.id.iv_ad)
    ImageView iv_ad;
    @Bind(R.id.tv_skip)
    TextView tv_skip;
    @Bind(R.id.iv_logo_ad)
    View iv_logo_ad;

    /**
     * Created in initOnCreate and used by every later callback, including onRestart and onDestroy,
     * so those rely on initOnCreate having run.
     */
    LogoPresenter splashPresenter;
    /**
     * Link opened when the ad is tapped; it is set in onLoadAD before the image arrives, and stays
     * null while no ad was loaded, which makes ad taps do nothing.
     */
    String adUrl;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_logo;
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
    protected void initOnCreate(Bundle savedInstanceState) {
        NetCookieManager.getInstance().sysWebviewCookie();
        EventBus.getDefault().register(this);
        splashPresenter = new LogoPresenter(this);

        // The presenter must not start before permissions are settled; on this branch
        // checkPemission or onRequestPermissionsResult starts it instead.
        if (StatusBarHelper.hasM()) {
            checkPemission();
        } else {
            splashPresenter.start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keeps the newest intent so onStartMainActivity forwards its extras to the next screen
        // rather than the launch ones.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on each resume keeps the update dialog coming back while the forced-update flag
        // is set.
        if (GqUtil.isFourceUpdate()) {
            checkAppVersion();
        }
    }

    @OnClick({R.id.iv_ad, R.id.tv_skip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // The pending jump to the main screen is cancelled so it doesn't fire while the
                // ad's web page is open; onRestart resumes it on return.
                if (!TextUtils.isEmpty(adUrl)) {
                    splashPresenter.removeDelayedMain();
                    startActivity(WebViewActivity.getInstance(this, adUrl));
                }
                break;
            case R.id.tv_skip:
                tv_skip.setAlpha(0.3F);
                splashPresenter.postDelayedMain(0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is swallowed, so the splash can only be left through the presenter's
            // navigation.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the ad's web page, goes on to the main
        // screen at once.
        splashPresenter.postDelayedMain(0);
    }

    /**
     * Reused list of permissions still missing; it is cleared at the start of each check so
     * earlier results don't carry over.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    public void checkPemission() {
        pendingPermissions.clear();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If both are already granted there is no callback to wait for, so the presenter starts
        // here; otherwise onRequestPermissionsResult starts it.
        if (pendingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]),
                    PERMISSION_REQUEST_CODE);
        } else {
            splashPresenter.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PERMISSION_REQUEST_CODE == requestCode) {

            // An empty result array, as the system gives when the request is interrupted, skips
            // the warning. The loop stops at the first denied entry, so several denials still give
            // one 3000 ms toast.
            if (grantResults.length > 0) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showMessage(this, "请在系统应用管理中开启相应权限，否则可能造成应用意外关闭", 3000);
                        break;
                    }
                }
            }
            // The presenter starts whether or not anything was granted; a denial only warns.
            splashPresenter.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestWriteSettings() {
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, WRITE_SETTING_REQUEST_CODE);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WRITE_SETTING_REQUEST_CODE && Settings.System.canWrite(this)) {
            // 权限已开启，无需处理
        }
    }

    @Override
    public void onStartMainActivity() {
        // Nothing happens while finishing or while a forced update is pending, so the splash stays
        // under the update dialog. Otherwise the next screen gets this intent's extras, and this
        // screen is finished so back can't return to it.
        if (!isFinishing() && !GqUtil.isFourceUpdate()) {
            if (GuideActivity.isStart()) {
                GuideActivity.start(this, getIntent());
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onLoadAD(final AdvertisingInfoNew info) {
        if (!isFinishing()) {
            adUrl = info.ad_url;
            Glide.with(this)
                    .load(info.img_url)
                    .asBitmap()
                    .into(new BitmapImageViewTarget(iv_ad) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation animation) {
                            // Glide may deliver after the user skipped or the screen closed, so
                            // this check avoids scheduling navigation from a dead screen. The ad
                            // stays up 3000 ms from the moment the image is ready, not from when
                            // the request began.
                            if (!isFinishing()) {
                                splashPresenter.postDelayedMain(3000);
                                Animation a = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.alpha_to_one);
                                iv_ad.setImageBitmap(resource);
                                iv_ad.startAnimation(a);
                                iv_ad.setVisibility(View.VISIBLE);

                                // The same fade animation is reused for the skip label, which only
                                // appears when the ad allows skipping.
                                if (info.can_jump) {
                                    tv_skip.startAnimation(a);
                                    tv_skip.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed image load skips the ad and goes on right away, subject to
                            // the same guards in onStartMainActivity.
                            onStartMainActivity();
                        }
                    });
        }
    }


    @Override
    public void onLogoAnim() {
        // The duration set here replaces the one in the animation resource, and the view is made
        // visible only when the fade ends.
        Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha_to_one);
        a.setDuration(300);
        a.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                iv_logo_ad.setVisibility(View.VISIBLE);
            }
        });
        iv_logo_ad.startAnimation(a);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initOnCreate and tells the presenter the screen is gone.
        EventBus.getDefault().unregister(this);
        splashPresenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 msg) {
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1001:
                if (GqUtil.isFourceUpdate()) {
                    checkAppVersion();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Compares the server version with the installed one, with "beta" removed, and records
     * HAS_NEW_VERSION. The comparison is part by part, numeric where possible, e.g. "2.10.0" is
     * newer than "2.9.0".
     */
    private void checkAppVersion() {
        // "beta" is removed so a build such as "2.3.0beta" compares as "2.3.0".
        String currentVersion = Tool.getAPPVersion(this).replace("beta", "").trim();

        SettingConAppVer app_version = GqApplication.settingConfig == null ? null : GqApplication.settingConfig.app_version;
        SettingConAppVerForce app_available_version = GqApplication.settingConfig == null ? null : GqApplication.settingConfig.app_available_version;
        // Without a config, a version string or a download link, no update is offered and the flag
        // is cleared.
        if (app_version == null || (!CommonUtil.notEmpty(app_version.version)) || (!CommonUtil.notEmpty(app_version.package_url))) {
            PreferenceUtil.get().put("HAS_NEW_VERSION", false).commit();
        } else if (Tool.compareVersion(app_version.version.trim(), currentVersion) > 0) {
            PreferenceUtil.get().put("HAS_NEW_VERSION", true).commit();
            // Per-version counter store keyed by the version without dots, e.g. "2.4.1" gives
            // "241". LIMIT starts at 1 and rises by one per shown dialog, so with
            // app_version.limit 3 the optional dialog appears on the first three checks and then
            // stops. A forced update shows it every time without counting.
            String key = app_version.version.replaceAll("\\.", "");
            int max = PreferenceUtil.get(key).get("LIMIT", 1);
            if (GqUtil.isFourceUpdate()) {
                NewVersionDialog.newInstance(app_version, app_available_version == null ? null : app_available_version.notes).show(this);
            } else if (max <= app_version.limit) {
                NewVersionDialog.newInstance(app_version, app_available_version == null ? null : app_available_version.notes).show(this);
                PreferenceUtil.get(key).put("LIMIT", max + 1).commit();
            }
        } else {
            PreferenceUtil.get().put("HAS_NEW_VERSION", false).commit();
        }
    }
}
