package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.AccountInfoActivity;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.ForumClubActivity;
import com.jr36.guquan.ui.activity.GuideActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.MessageActivity;
import com.jr36.guquan.ui.activity.MyIntegralActivity;
import com.jr36.guquan.ui.activity.MyOrderActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.fragment.HomeFragment;
import com.jr36.guquan.ui.fragment.NewsListFragment;
import com.jr36.guquan.ui.fragment.ProjectFragment;
import com.jr36.guquan.ui.fragment.ProjectNewFragment;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen's shell (bottom tabs, Back) and the home tab. */
public class HomeTest extends AppTestBase {

    @Before
    @After
    public void freshPreferences() throws Exception {
        forgetPreferences();
    }

    @Test
    public void bottomBarSwitchesTabsSecondTapScrollsToTopAndBackTwiceLeaves() throws Exception {
        addProjects("new", 24);
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.tab_project, R.id.tab_invested, R.id.tab_my, R.id.tab_home};
        int[] names = {R.id.tab_project_name, R.id.tab_invested_name, R.id.tab_my_name, R.id.tab_home_name};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(main.findViewById(names[i]).isSelected());
        }
        // a second tap on the current tab brings its list back to the top
        assertScrollsToTopOnSecondTap(main, R.id.tab_home, list(fragment(main, HomeFragment.class)));
        click(main.findViewById(R.id.tab_project));
        assertScrollsToTopOnSecondTap(main, R.id.tab_project, list(fragment(main, ProjectNewFragment.class)));
        click(main.findViewById(R.id.tab_invested));
        assertScrollsToTopOnSecondTap(main, R.id.tab_invested, list(fragment(main, NewsListFragment.class)));

        // Back: a press only warns, unless it comes within 2 s of the last warning: then the app leaves
        back(main);
        assertEquals("再点击一次退出应用", toast());
        Thread.sleep(2100);
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsDashboardPagesTheNewsAndOpensProjectsAndNews() {
        MainActivity main = openMain();
        assertTrue(main.findViewById(R.id.fl_unlogin).isShown());
        RecyclerView list = list(fragment(main, HomeFragment.class));
        // the first feed page ends after 20 items; scrolling to its end asks for the items after the last id
        scrollThrough(list);
        waitUntil("the second news page", () -> {
            advance(100);
            return list.getAdapter().getItemCount() == 33;
        });
        waitUntil("the end of the news", () -> {
            scrollThrough(list);
            advance(100);
            return shows(main, "没有更多了");
        });
        list.scrollToPosition(0);
        idle();
        List<String> seen = scrollThrough(list);
        List<String> expected = Arrays.asList("云账本", "光影工场", "预热项目", "好邻居便利", "街角商铺", "行业资讯",
                "行业资讯：股权投资周报第24期", "云账本项目动态：第5期经营简报", "云账本项目动态：第1期经营简报");
        assertEquals(expected, expected.stream().filter(seen::contains).collect(Collectors.toList()));
        // header, title, 2 projects, title, 2 preheat, title, 24 news, footer: each once
        assertEquals(33, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        tap(main, "云账本");
        Intent detail = started();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("ID"));
        list.scrollToPosition(6);
        idle();
        tap(main, "好邻居便利");
        assertEquals("1003", started().getStringExtra("ID"));
        list.scrollToPosition(9);
        idle();
        tap(main, "行业资讯：股权投资周报第24期");
        Intent news = started();
        assertEquals(BridgeWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(LocalHtmlZipUtil.H5Type.topic, news.getSerializableExtra("TYPE"));
        assertEquals("5024", news.getStringExtra("ID"));
    }

    @Test
    public void morePreheatLinkOpensTheProjectTabsPreheatPage() {
        MainActivity main = openMain();
        // two preheat projects fit on the dashboard: no link
        assertFalse(scrollThrough(list(fragment(main, HomeFragment.class))).contains("更多 >"));

        addProjects("preheat", 1);
        MainActivity again = openMain();
        RecyclerView list = list(fragment(again, HomeFragment.class));
        List<String> rows = scrollThrough(list);
        assertTrue(rows.contains("更多 >") && rows.contains("街角商铺"));
        assertFalse(rows.contains("测试项目preheat1"));
        list.scrollToPosition(4);
        idle();
        tap(again, "更多 >");
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, ((ViewPager) fragment(again, ProjectFragment.class).getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void headerAsksForLoginThenShowsTheUsersNumbers() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.home_unlogin));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        login("13800000001", "123456");
        waitUntil("the account panel", () -> {
            advance(200);
            return main.findViewById(R.id.fl_login).isShown() && shows(main, "190000");
        });
        assertFalse(main.findViewById(R.id.fl_unlogin).isShown());
        assertTrue(shows(main, "王投资"));
        assertTrue(shows(main, "已投3个项目"));
        assertTrue(shows(main, "积分：2000"));
        // a user who is not an authenticated investor gets the authentication panel instead
        login("13800000002", "123456");
        waitUntil("the authentication panel", () -> main.findViewById(R.id.rl_unauth).isShown());
        assertFalse(main.findViewById(R.id.fl_login).isShown());
    }

    @Test
    public void headerButtonsOpenTheirScreensAndAskALoggedOutUserToLogIn() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.order_all));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        tap(main.findViewById(R.id.rl_club));
        assertEquals(ForumClubActivity.class.getName(), started().getComponent().getClassName());

        login("13800000001", "123456");
        waitUntil("the account panel", () -> main.findViewById(R.id.fl_login).isShown());
        int[] buttons = {R.id.order_all, R.id.order_paying, R.id.tv_integral, R.id.user_image, R.id.home_notice};
        Class<?>[] screens = {MyOrderActivity.class, MyOrderActivity.class, MyIntegralActivity.class,
                AccountInfoActivity.class, MessageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(main.findViewById(buttons[i]));
            Intent opened = started();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (buttons[i] == R.id.order_paying) assertEquals("pending", opened.getStringExtra("TYPE"));
        }
        // the invested numbers lead to the invested tab
        tap(main.findViewById(R.id.tv_invest_num));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // ---------------------------------------------------------------- shared steps

    /**
     * PreferenceUtil keeps its SharedPreferences in a static cache, which outlives the application
     * Robolectric makes for each test: dropped here, so every test starts with empty preferences and
     * no session, as a fresh install does.
     */
    static void forgetPreferences() throws Exception {
        Field cache = PreferenceUtil.class.getDeclaredField("preferenceManagerWeakHashMap");
        cache.setAccessible(true);
        cache.set(null, null);
        UserSessionManager.getInstance().initUser();
    }

    /**
     * Scrolls a list down a third of its height at a time to its current end and gives the texts
     * of its rows in order, each row once (rows under a collapsing header or below the screen's
     * edge included).
     */
    static List<String> scrollThrough(RecyclerView list) {
        TreeMap<Integer, List<String>> rows = new TreeMap<>();
        for (int i = 0; i < 100; i++) {
            for (int k = 0; k < list.getChildCount(); k++) {
                List<String> row = new ArrayList<>();
                shownTexts(list.getChildAt(k), row);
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

    private static void shownTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The main screen as the app opens it once the guide has been seen. */
    static MainActivity openMain() {
        PreferenceUtil.get().put(GuideActivity.FIRST_IN_KEY, false).commit();
        MainActivity main = start(new Intent(app(), MainActivity.class));
        waitUntil("the dashboard", () -> shows(main, "热门项目"));
        return main;
    }

    /** Adds count projects of a list status (new, preheat) to the stand-in, copies of its first one. */
    static void addProjects(String status, int count) {
        synchronized (GqServer.class) {
            JsonArray projects = GqServer.data().getAsJsonArray("projects");
            JsonObject model = null;
            for (int i = 0; i < projects.size(); i++) {
                if (status.equals(projects.get(i).getAsJsonObject().get("_status").getAsString())) {
                    model = projects.get(i).getAsJsonObject();
                    break;
                }
            }
            for (int i = 1; i <= count; i++) {
                JsonObject copy = model.deepCopy();
                copy.getAsJsonObject("base").addProperty("cf_id", String.valueOf(2000 + projects.size()));
                copy.getAsJsonObject("base").addProperty("company_name", "测试项目" + status + i);
                projects.add(copy);
            }
        }
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T found = find(activity.getSupportFragmentManager(), cls);
        assertNotNull(cls.getSimpleName(), found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            if (f.getHost() != null) {
                T inner = find(f.getChildFragmentManager(), cls);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The first list in a fragment's view. */
    static RecyclerView list(Fragment fragment) {
        RecyclerView found = first(fragment.getView(), RecyclerView.class);
        assertNotNull(found);
        return found;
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

    /** Taps the row or button showing text. */
    static void tap(Activity activity, String text) {
        View v = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        tap(v);
    }

    private static long lastTap;

    /**
     * Clicks as a person does, at least half a second after the last tap: the app drops a second
     * tap within 500 ms of wall-clock time (UIUtil/Tool.isFastDoubleClick). A view that takes no
     * clicks passes the tap to the nearest one up that does, as a touch would.
     */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
        click(view);
    }

    /** The text of the last toast, plain or the app's own (ToastUtil: a TextView as its view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The activity the app asked for last, without opening it. */
    static Intent started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    private static void assertScrollsToTopOnSecondTap(MainActivity main, int tab, RecyclerView list) {
        waitUntil("a list to scroll", () -> list.canScrollVertically(1));
        list.scrollBy(0, list.getHeight() * 2);
        idle();
        assertTrue(firstShown(list) > 0);
        click(main.findViewById(tab));
        waitUntil("the list back at its top", () -> {
            advance(100);
            return firstShown(list) == 0;
        });
    }

    private static int firstShown(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
