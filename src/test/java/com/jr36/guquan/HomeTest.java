/*
 * Drives the main screen end to end against the app's test server: the bottom tabs and their
 * pager, the second tap that scrolls a tab back to its top, the double Back press that leaves, the
 * home dashboard's paged news feed, the preheat link, and the header in its logged-out, plain-user
 * and investor states. Each test opens MainActivity through AppTestBase, whose per-test setup
 * resets the server and the app's static state. Screens the app asks to open are checked through
 * their intents without being started.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.ui.activity.AccountInfoActivity;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.MyIntegralActivity;
import com.jr36.guquan.ui.activity.MyOrderActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.fragment.HomeFragment;
import com.jr36.guquan.ui.fragment.NewsListFragment;
import com.jr36.guquan.ui.fragment.ProjectFragment;
import com.jr36.guquan.ui.fragment.ProjectNewFragment;
import com.jr36.guquan.utils.LocalHtmlZipUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen's shell (bottom tabs, Back) and the home tab. */
public class HomeTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesTabsSecondTapScrollsToTopAndBackTwiceLeaves() throws Exception {
        // Adds 24 new projects so that the project tab's list has enough rows for the second-tap
        // check to scroll.
        addProjects("new", 24);
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The three arrays run in parallel: tapping tabs[i] must show pager page pages[i] and mark
        // names[i] selected. The loop ends on home, so the checks below start from page 0.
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
        // Waiting 2.1 s lets the 2 s window lapse, so the next press warns again instead of
        // leaving; that is why two toasts are counted.
        Thread.sleep(2100);
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press comes within 2 s of the second warning, so the activity finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsDashboardPagesTheNewsAndOpensProjectsAndNews() {
        MainActivity main = openMain();
        RecyclerView list = list(fragment(main, HomeFragment.class));
        // the first feed page ends after 20 items; scrolling to its end asks for the items after the last id
        scrollThrough(list);
        // The second page already brings the adapter to its final 33 items; scrolling further only
        // swaps the footer's text for the end-of-list notice.
        waitUntil("the second news page", () -> {
            // Each pass advances the clock 100 ms so that delayed posts and the load's callbacks
            // get to run.
            advance(100);
            return list.getAdapter().getItemCount() == 33;
        });
        waitUntil("the end of the news", () -> {
            scrollThrough(list);
            advance(100);
            return shows(main, "没有更多了");
        });
        // Read again from the top, scrollThrough keys each row by its adapter position, so seen
        // follows list order and holds each row once.
        list.scrollToPosition(0);
        idle();
        List<String> seen = scrollThrough(list);
        List<String> expected = Arrays.asList("云账本", "光影工场", "预热项目", "好邻居便利", "街角商铺", "行业资讯",
                "行业资讯：股权投资周报第24期", "云账本项目动态：第5期经营简报", "云账本项目动态：第1期经营简报");
        // Filtering seen down to the expected texts keeps the order seen gives. The check
        // therefore covers both presence and order and ignores any other text; for example, 光影工场
        // appearing above 云账本 would fail it.
        assertEquals(expected, expected.stream().filter(seen::contains).collect(Collectors.toList()));
        // header, title, 2 projects, title, 2 preheat, title, 24 news, footer: each once
        assertEquals(33, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        tap(main, "云账本");
        Intent detail = started();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("ID"));
        // viewWithText only finds views shown on screen, so the list is first moved down to the
        // news rows.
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

        // A third preheat project is one more than the dashboard shows. The dashboard keeps two,
        // so the copy named 测试项目preheat1 stays out of it, and the more link appears.
        addProjects("preheat", 1);
        // A new MainActivity makes the dashboard load again with the added project.
        MainActivity again = openMain();
        RecyclerView list = list(fragment(again, HomeFragment.class));
        List<String> rows = scrollThrough(list);
        assertTrue(rows.contains("更多 >") && rows.contains("街角商铺"));
        assertFalse(rows.contains("测试项目preheat1"));
        // By the item breakdown above, position 4 is the preheat section's title, which carries
        // the link.
        list.scrollToPosition(4);
        idle();
        tap(again, "更多 >");
        // The link switches the main pager to the project tab and that tab's inner pager to its
        // second page.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, ((ViewPager) fragment(again, ProjectFragment.class).getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void headerAsksForLoginThenShowsTheUserAndOpensTheirScreens() throws Exception {
        MainActivity main = openMain();
        assertTrue(main.findViewById(R.id.fl_unlogin).isShown());
        // While logged out, both the login prompt and the all-orders button lead to LoginActivity.
        for (int id : new int[]{R.id.home_unlogin, R.id.order_all}) {
            assertEquals(LoginActivity.class.getName(), opened(main.getWindow().getDecorView(), id).getComponent().getClassName());
        }
        // a user who is not an authenticated investor gets the authentication panel
        login(USER, PASSWORD);
        // The session change reaches the header through the main looper, so the panel is polled
        // for rather than checked at once.
        waitUntil("the authentication panel", () -> main.findViewById(R.id.rl_unauth).isShown());
        assertFalse(main.findViewById(R.id.fl_login).isShown());

        // Logging in as another user updates the same activity in place.
        login(INVESTOR, PASSWORD);
        waitUntil("the account panel", () -> {
            advance(200);
            // The balance appears only after the account data arrives, so each pass advances time
            // until it is shown.
            return main.findViewById(R.id.fl_login).isShown() && shows(main, "190000");
        });
        assertFalse(main.findViewById(R.id.fl_unlogin).isShown());
        assertTrue(shows(main, "王投资") && shows(main, "已投3个项目") && shows(main, "积分：2000"));
        // The buttons and screens arrays run in parallel; only the paying-orders button also sends
        // the pending type.
        int[] buttons = {R.id.order_all, R.id.order_paying, R.id.tv_integral, R.id.user_image};
        Class<?>[] screens = {MyOrderActivity.class, MyOrderActivity.class, MyIntegralActivity.class, AccountInfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent opened = opened(main.getWindow().getDecorView(), buttons[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (buttons[i] == R.id.order_paying) assertEquals("pending", opened.getStringExtra("TYPE"));
        }
        // the invested numbers lead to the invested tab
        tap(main.findViewById(R.id.tv_invest_num));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // ---------------------------------------------------------------- steps

    private static void assertScrollsToTopOnSecondTap(MainActivity main, int tab, RecyclerView list) {
        // Waits until the list is longer than its view. It then scrolls two heights down, taps the
        // current tab again and polls, advancing time so that a smooth scroll back can finish.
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

    /**
     * The cast assumes every checked list uses a LinearLayoutManager.
     */
    private static int firstShown(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static void back(Activity activity) {
        // Calls onKeyDown directly so that the activity's own Back handling runs; idle then lets
        // its toast appear.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
