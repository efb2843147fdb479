package com.jr36.guquan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.login.util.WeChatAuth;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.OkHttpClientHolder;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.GuideActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.dialog.KrDialog;
import com.jr36.guquan.ui.fragment.MyFragment;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.RedHintManager;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a phone would, under Robolectric: the backend stand-in on 127.0.0.1, the manifest's
 * application, activities and services started as the app's own intents ask, the main looper idled
 * until an answer arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /** Seeded users (GqServer.json): an authenticated investor and a plain user. */
    protected static final String INVESTOR = "13800000001", USER = "13800000002", PASSWORD = "123456";
    /** The app's double-tap guards: each keeps the wall-clock time of the last tap it let through. */
    private static final Class<?>[] GUARDS = {UIUtil.class, Tool.class, LoginUtils.class};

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

    /**
     * What a new install's first process starts with. Robolectric makes a new application for each test, but
     * the app's statics outlive it: the cached preferences (and the session read from them), the FileProvider's
     * roots, the settings, the cookie store, the read marks, the event buses' subscribers (the last test's
     * screens), the double-tap guards' clocks and the prompt on show.
     */
    @Before
    public void freshProcess() throws Exception {
        field(PreferenceUtil.class, "preferenceManagerWeakHashMap").set(null, null);
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        for (Class<?> bus : new Class<?>[]{org.greenrobot.eventbus.EventBus.class, de.greenrobot.event.EventBus.class}) {
            field(bus, "defaultInstance").set(null, null);
        }
        for (Class<?> guard : GUARDS) field(guard, "lastClickTime").setLong(null, 0);
        UserSessionManager.getInstance().initUser();
        GqApplication.settingConfig = null;
        NetCookieManager.getInstance().removeAllCookie();
        RedHintManager.clear();
        field(Class.forName("com.jr36.guquan.ui.widget.prompt.PromptManager"), "instance").set(null, null);
    }

    /** The test's calls still in flight end with it (RtCallback ignores a cancelled call), their connections too. */
    @After
    public void cancelCalls() {
        OkHttpClient client = OkHttpClientHolder.INSTANCE.getOkHttpClient();
        client.dispatcher().cancelAll();
        client.connectionPool().evictAll();
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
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

    /**
     * Taps as a person does, once the screen has the answers it asked for (a list drops a filter tapped while
     * it loads); the app drops a tap within 500 ms (wall clock) of the last one a guard let through, so this
     * waits out what is left of that. A view that takes no clicks passes the tap to the nearest one up that
     * does, as a touch would.
     */
    protected static void tap(View view) {
        if (view == null) fail("nothing to tap");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        Dispatcher calls = OkHttpClientHolder.INSTANCE.getOkHttpClient().dispatcher();
        waitUntil("the calls in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        try {
            long last = 0;
            for (Class<?> guard : GUARDS) last = Math.max(last, field(guard, "lastClickTime").getLong(null));
            long wait = last + 500 - System.currentTimeMillis();
            if (wait >= 0) Thread.sleep(wait + 1);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        click(view);
    }

    /** Taps the row or button showing text. */
    protected static void tap(Activity activity, String text) {
        View v = viewWithText(activity.getWindow().getDecorView(), text);
        if (v == null) fail("no view shows " + text);
        tap(v);
    }

    /** The screen the app asked for last, without opening it. */
    protected static Intent started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) fail("no screen was opened");
        return intent;
    }

    /** Taps the view with this id and returns the screen it asked for. */
    protected static Intent opened(View page, int id) {
        tap(page.findViewById(id));
        return started();
    }

    /** The message of the last prompt dialog. */
    protected static String prompt() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.textView);
        return text == null ? null : text.getText().toString();
    }

    /** The text of the last toast (plain or the app's own, a TextView as its view), or null. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The main screen as the splash hands it off (settings loaded meanwhile), its dashboard in. */
    protected static MainActivity openMain() {
        waitUntil("the settings", () -> GqApplication.settingConfig != null);
        MainActivity main = start(new Intent(app(), MainActivity.class));
        waitUntil("the dashboard", () -> shows(main, "热门项目"));
        return main;
    }

    /** The main screen on the "me" tab. */
    protected static MainActivity meTab() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.tab_my));
        return main;
    }

    /** The "me" tab's page. */
    protected static View me(MainActivity main) {
        return fragment(main, MyFragment.class).getView();
    }

    /** From the splash's hand-off through the guide (a first start) to the main screen. */
    protected static MainActivity pastSplash() {
        waitUntil("the splash to hand off", () -> {
            advance(500);
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        click(next(GuideActivity.class).findViewById(R.id.come_in));
        return next(MainActivity.class);
    }

    /** The screen's fragment (dialogs and nested pages included) of this class, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> cls) {
        List<FragmentManager> managers = new ArrayList<>();
        managers.add(activity.getSupportFragmentManager());
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment f : managers.get(i).getFragments()) {
                if (cls.isInstance(f)) return (T) f;
                if (f.getHost() != null) managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T found = findFragment(activity, cls);
        if (found == null) fail("no " + cls.getSimpleName());
        return found;
    }

    /** Confirms the KrDialog the screen shows. */
    protected static void confirm(FragmentActivity activity) {
        tap(fragment(activity, KrDialog.class).getDialog().findViewById(R.id.bt_confirm));
    }

    /** The view with this id in the screen's dialogs or other fragments. */
    protected static View dialogView(Activity activity, int id) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        }
        return null;
    }

    /** The first list in a fragment's view. */
    protected static RecyclerView list(Fragment fragment) {
        RecyclerView found = first(fragment.getView(), RecyclerView.class);
        if (found == null) fail("no list in " + fragment.getClass().getSimpleName());
        return found;
    }

    protected static WebView webView(Activity activity) {
        return first(activity.getWindow().getDecorView(), WebView.class);
    }

    /** The forum page the web view loaded: the shipped page, unzipped at the start, at its route; returns its url. */
    protected static String forumPage(WebView web, String route) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (!url.startsWith("file://") || !url.endsWith("/index.html" + route)) fail("loaded " + url);
        return url;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Scrolls a list down a third of its height at a time to its current end and gives the texts of its rows
     * in order, each row once (rows under a collapsing header or below the screen's edge included).
     */
    protected static List<String> scrollThrough(RecyclerView list) {
        TreeMap<Integer, List<String>> rows = new TreeMap<>();
        for (int i = 0; i < 100; i++) {
            for (int k = 0; k < list.getChildCount(); k++) {
                List<String> row = new ArrayList<>();
                visibleTexts(list.getChildAt(k), row);
                int position = list.getChildAdapterPosition(list.getChildAt(k));
                if (position != RecyclerView.NO_POSITION) rows.put(position, row);
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 3);
            idle();
        }
        List<String> texts = new ArrayList<>();
        rows.values().forEach(texts::addAll);
        return texts;
    }

    private static void visibleTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Lets a pager's page change run to its end: ViewPager moves on draw (computeScroll), and nothing draws
     * under Robolectric, so the frames are driven here.
     */
    protected static void settle(ViewPager pager) {
        waitUntil("the pager's page", () -> {
            advance(20);
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
        idle();
    }

    /** Adds count projects of a list status (new, preheat, finish) to the stand-in, copies of its first one. */
    protected static void addProjects(String status, int count) {
        synchronized (GqServer.class) {
            JsonArray projects = GqServer.data().getAsJsonArray("projects");
            JsonObject model = null;
            for (int i = 0; model == null; i++) {
                if (status.equals(projects.get(i).getAsJsonObject().get("_status").getAsString())) model = projects.get(i).getAsJsonObject();
            }
            for (int i = 1; i <= count; i++) {
                JsonObject copy = model.deepCopy();
                copy.getAsJsonObject("base").addProperty("cf_id", String.valueOf(2000 + projects.size()));
                copy.getAsJsonObject("base").addProperty("company_name", "测试项目" + status + i);
                projects.add(copy);
            }
        }
    }

    /** A phone with WeChat: its package, signed with the certificate the WeChat SDK checks for. */
    protected static void installWeChat() throws Exception {
        String cert;
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            Matcher m = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            if (!m.find()) fail("no WeChat certificate in the SDK");
            cert = m.group();
        }
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature(cert)};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers an auth request: it opens the app's wxapi.WXEntryActivity through the SDK's channel. */
    protected static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = WeChatAuth.WEIXIN_STATE;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        Context weChat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        if (!MMessageActV2.send(weChat, args)) fail("WeChat's answer was not sent");
        if (!next(WXEntryActivity.class).isFinishing()) fail("WXEntryActivity stays open");
    }
}
