/*
 * Drives the settings screens, plus the update and notification prompts shown at start. GqServer's
 * settings JSON is edited so the app is offered a newer version. offerVersion writes app_version,
 * and app_available_version for a forced update, before the app reads its settings. The start-up
 * tests wait on GqApplication.settingConfig so the launch sees that offer. The helpers at the end
 * read only text that is on show, so a hidden view fails a check rather than passing silently.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.SetAboutActivity;
import com.jr36.guquan.ui.activity.SetMessageActivity;
import com.jr36.guquan.ui.activity.SettingsActivity;
import com.jr36.guquan.ui.dialog.NewVersionDialog;
import com.jr36.guquan.ui.dialog.OpenNotifiCationDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Settings (cache, update check, about), push on/off, and the update and notification prompts at start. */
public class SettingsTest extends AppTestBase {
    /**
     * The download address the server offers. Started intents are compared against it, so
     * offerVersion and the assertions must share this value.
     */
    private static final String PACKAGE_URL = "https://download.example/guquan-2.2.0.apk";

    @Test
    public void settingsShowTheCacheAndClearIt() throws Exception {
        // A 4096-byte file in the cache dir makes the cache size non-zero. Other cache contents
        // can change the exact figure, so only the KB suffix is checked.
        File cached = new File(app().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingsActivity settings = openSettings(meTab());
        TextView size = settings.findViewById(R.id.tv_content);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        // Clearing deletes the file, resets the label to 0.0B and prompts.
        tap(settings.findViewById(R.id.settings_clear_cache));
        assertEquals("0.0B", size.getText().toString());
        assertFalse(cached.exists());
        assertEquals("已清理", prompt());

        tap(settings.findViewById(R.id.settings_about_36kr));
        // The installed version shown here, 2.1.0, is the one the update checks compare against.
        assertTrue(shows(next(SetAboutActivity.class), "版本 V2.1.0"));
    }

    @Test
    public void updateCheckOpensTheNewPackageAndMarksTheNewVersion() throws Exception {
        MainActivity main = meTab();
        SettingsActivity settings = openSettings(main);
        tap(settings.findViewById(R.id.settings_new_version));
        // With the server's version left as it is, the check reports no new version and the red
        // hint stays hidden.
        waitUntil("the answer", () -> "没有新版本".equals(prompt()));
        assertEquals(View.GONE, settings.findViewById(R.id.iv_red_hint).getVisibility());

        // offerVersion also sets the package URL; the version is then raised to 10.0.0 while that
        // URL is kept.
        offerVersion(false);
        // versions compare part by part as numbers: 10.0.0 is newer than the installed 2.1.0
        GqServer.data().getAsJsonObject("settings").getAsJsonObject("app_version").addProperty("version", "10.0.0");
        tap(settings.findViewById(R.id.settings_new_version));
        waitUntil("the answer", () -> "发现新版本".equals(prompt()));
        // A found update is opened as an ACTION_VIEW intent on the package URL.
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(PACKAGE_URL, download.getDataString());
        // The red hint is set on both the settings row and the me tab.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_red_hint).getVisibility());
        assertEquals("the me tab shows it too", View.VISIBLE, me(main).findViewById(R.id.iv_red_hint).getVisibility());
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() {
        // Push is turned on first, so the switch starts checked whatever an earlier test left.
        PushManager.getInstance().turnOnPush(app());
        SettingsActivity settings = openSettings(meTab());
        tap(settings.findViewById(R.id.settings_message));
        SetMessageActivity message = next(SetMessageActivity.class);
        SwitchButton push = message.findViewById(R.id.sb_message_push);
        assertTrue(push.isChecked());
        // The tap goes to the surrounding frame, not to the switch itself, and flips the push
        // state in PushManager.
        tap(message.findViewById(R.id.fl_message_push));
        assertFalse(PushManager.getInstance().isPushTurnedOn(app()));
        // the next visit shows it off
        SetMessageActivity again = start(new Intent(app(), SetMessageActivity.class));
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_message_push)).isChecked());
        tap(again.findViewById(R.id.fl_message_push));
        assertTrue(PushManager.getInstance().isPushTurnedOn(app()));
    }

    @Test
    public void newerVersionIsOfferedOnceAtStart() {
        offerVersion(false);
        // The settings must have arrived before launch, or the start-up check would not see the
        // offered version.
        waitUntil("the settings", () -> GqApplication.settingConfig != null);
        launchApp();
        MainActivity main = pastSplash();
        // The dialog is a fragment on MainActivity. Its title and notes come from offerVersion's
        // version and release_notes.
        View dialog = fragment(main, NewVersionDialog.class).getView();
        assertEquals("v2.2.0 更新提示", text(dialog, R.id.tv_version_hot));
        assertTrue(shown(dialog.findViewById(R.id.new_version_content)).contains("修复已知问题"));
        tap(dialog.findViewById(R.id.iv_update));
        assertEquals(PACKAGE_URL, started().getDataString());
        // An optional update dialog closes once the download is tapped, and the red hint remains
        // on the me tab.
        assertNull("an optional update closes", findFragment(main, NewVersionDialog.class));
        tap(main.findViewById(R.id.tab_my));
        assertEquals(View.VISIBLE, me(main).findViewById(R.id.iv_red_hint).getVisibility());
        // once is the limit
        MainActivity again = start(new Intent(app(), MainActivity.class));
        assertNull(findFragment(again, NewVersionDialog.class));
    }

    @Test
    public void forcedUpdateKeepsTheAppAtTheSplash() {
        // A forced offer keeps the splash from handing off and shows the notes of
        // app_available_version.
        offerVersion(true);
        waitUntil("the settings", () -> GqApplication.settingConfig != null);
        FragmentActivity logo = (FragmentActivity) launchApp();
        waitUntil("the update prompt", () -> findFragment(logo, NewVersionDialog.class) != null);
        DialogFragment prompt = findFragment(logo, NewVersionDialog.class);
        View dialog = prompt.getView();
        assertEquals("no way to close it", View.GONE, dialog.findViewById(R.id.close).getVisibility());
        assertEquals("此版本已停止服务，请升级", text(dialog, R.id.tv_version_force));
        // Moving 5000 ms past the splash's timers starts no activity, so the user cannot get past
        // the prompt.
        advance(5000);
        assertNull("the splash never hands off", shadowOf(app()).getNextStartedActivity());
        // back twice leaves the app
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no close button, back is the only way out. The first press leaves the splash
        // running and the second finishes it.
        prompt.getDialog().dispatchKeyEvent(back);
        assertFalse(logo.isFinishing());
        prompt.getDialog().dispatchKeyEvent(back);
        assertTrue(logo.isFinishing());
    }

    @Test
    public void notificationPromptOnTheFirstRunOfAVersion() throws Exception {
        AppOpsManager ops = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // The notification op constant is read by reflection, since it is not public API.
        int op = AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION").getInt(null);
        // Setting the op to IGNORED for this app's uid and package makes notifications look
        // disabled at start.
        shadowOf(ops).setMode(op, app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = openMain();
        // The ok button opens this app's details page in system settings and closes the prompt.
        Intent settings = opened(fragment(main, OpenNotifiCationDialog.class).getView(), R.id.ok);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.jr36.guquan", settings.getDataString());
        assertNull(findFragment(main, OpenNotifiCationDialog.class));
        // the same version asks no more
        assertNull(findFragment(start(new Intent(app(), MainActivity.class)), OpenNotifiCationDialog.class));
    }

    // ---------------------------------------------------------------- steps

    private static SettingsActivity openSettings(MainActivity main) {
        // Opens settings from the me tab's settings row and returns the screen that started.
        tap(me(main).findViewById(R.id.tv_setting));
        return next(SettingsActivity.class);
    }

    /** The stand-in offers version 2.2.0 for download, as a forced update when forced. */
    private static void offerVersion(boolean forced) {
        // Holds the GqServer class lock while changing the shared settings data.
        synchronized (GqServer.class) {
            JsonObject settings = GqServer.data().getAsJsonObject("settings");
            JsonObject version = settings.getAsJsonObject("app_version");
            version.addProperty("version", "2.2.0");
            version.addProperty("package_url", PACKAGE_URL);
            JsonArray notes = new JsonArray();
            notes.add("修复已知问题");
            version.add("release_notes", notes);
            // Without app_available_version the offer stays optional and can be closed.
            if (forced) {
                JsonObject available = new JsonObject();
                available.addProperty("version", "2.2.0");
                available.addProperty("notes", "此版本已停止服务，请升级");
                settings.add("app_available_version", available);
            }
        }
    }

    /** The text of a view on show. */
    private static String text(View root, int id) {
        // Fails unless the view is on show, so hidden text never passes.
        TextView view = root.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    /** The texts on show under root (whatever their measured width). */
    private static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        // isShown also checks ancestors, so a hidden subtree adds nothing.
        if (!root.isShown()) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            // Depth first in child order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
