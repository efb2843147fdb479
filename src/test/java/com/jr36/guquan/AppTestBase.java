package com.jr36.guquan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.base.ApiResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs the app as a phone would, under Robolectric: the backend stand-in on 127.0.0.1, the manifest's
 * application, activities and services started as the app's own intents ask, the main looper idled
 * until an answer arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        GqServer.start();
    }

    @Before
    public void resetServer() {
        GqServer.reset();
        // the user granted what the app asks for at start
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity the launcher opens: the manifest's MAIN/LAUNCHER entry. */
    protected static Activity launchApp() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the app asked for last (startActivity), or fails when it asked for none. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) fail("no screen was opened, expected " + expected.getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName())) fail("opened " + intent.getComponent().getClassName());
        return start(intent);
    }

    /** Runs the main looper and the services the app started until cond holds (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets delayed posts due in ms run (splash timers, animations). */
    protected static void advance(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle();
    }

    protected static void idle() {
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            runService(service);
        }
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
        try {
            Class<Service> cls = (Class<Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with the app's own login call and session, as the password login screen does. */
    protected static void login(String phone, String password) throws Exception {
        ApiResponse<UloginData> body = ApiClient.getLoginNetAPI()
                .ulogin("PHONE", phone, null, null, password, null, null, null, null, null, null).execute().body();
        UserSessionManager.getInstance().login(body.data);
        idle();
    }

    /** The texts shown on screen, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** The view on screen whose text is exactly text. */
    protected static View viewWithText(View root, String text) {
        if (!root.isShown() || !root.getGlobalVisibleRect(new Rect())) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(View view) {
        if (view == null) fail("nothing to click");
        view.performClick();
        idle();
    }
}
