/*
 * Covers the news tab's two pages, industry news and invested projects, along with disclosures,
 * the PDF screen and the forum club. Each test changes GqServer.data()'s "news", "disclosures" or
 * "topics" arrays, either before the screens open or under the GqServer lock while they run. It
 * then drives the screens and waits on shown texts and adapter item counts. Each count is the
 * loaded entries plus one extra item. Waits that poll a list call advance inside their condition,
 * so delayed loading runs between checks. The helpers open the main screen on a given page and
 * find a row's views by walking up from a text to its RecyclerView.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.DisclosureDetailActivity;
import com.jr36.guquan.ui.activity.ForumClubActivity;
import com.jr36.guquan.ui.activity.InvestedDisclosureByIdActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.PDFActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.dialog.KrDialog;
import com.jr36.guquan.ui.fragment.NewsFragment;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.PreferenceUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The news tab: industry news with its "my projects" filter, invested projects and their disclosures, and the forum club. */
public class NewsTest extends AppTestBase {

    @Test
    public void industryNewsPagesByLastIdAndOpensATopic() {
        // Set before the tab opens, so the first request already asks for 11 news items; the count
        // check below shows 11 entries plus the extra item.
        GqServer.data().addProperty("feed_page_size", 11);
        MainActivity main = newsTab();
        waitUntil("the news", () -> shows(main, "鲜果到家项目动态：第23期经营简报"));
        RecyclerView list = newsList(main);
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // advance(500) on each poll moves the clock, so the delayed next-page load gets to run.
        waitUntil("the next page", () -> {
            advance(500);
            return list.getAdapter().getItemCount() == 12 + 1;
        });
        list.scrollBy(0, 100000);
        // A second scroll to the end goes on loading until the oldest item is shown.
        waitUntil("the last news", () -> shows(main, "健康管家项目动态：第2期经营简报"));

        // Goes back to the top and lays the list out again, so the first item's view exists for
        // the tap by text.
        list.scrollToPosition(0);
        idle();
        tap(main, "鲜果到家项目动态：第23期经营简报");
        BridgeWebViewActivity topic = next(BridgeWebViewActivity.class);
        // The topic opens in BridgeWebViewActivity at the forum route for topic 5023.
        forumPage(webView(topic), "#/topic/5023");
    }

    @Test
    public void myProjectsSwitchNeedsAnInvestorFiltersAndIsRemembered() throws Exception {
        // a news item of a project the investor hasn't invested in
        news("5021").addProperty("_post", true);
        MainActivity main = newsTab();
        waitUntil("the news", () -> shows(main, "云账本项目动态：第21期经营简报"));
        // The filter is a Checkable view, and click() toggles it through its own listener.
        View sw = main.findViewById(R.id.sw_filter);

        // logged out: the switch asks for a login and stays off
        click(sw);
        // next() only checks that a login screen was started. The switch must stay off.
        next(LoginActivity.class);
        assertFalse(((Checkable) sw).isChecked());

        // not an investor: a notice, still off
        login(USER, PASSWORD);
        click(sw);
        // Gives the notice time to show before the check.
        advance(100);
        assertTrue(shows(main, "您还没有投资的项目"));
        assertFalse(((Checkable) sw).isChecked());

        login(INVESTOR, PASSWORD);
        click(sw);
        assertTrue(((Checkable) sw).isChecked());
        waitUntil("the investor's news", () -> {
            advance(500);
            return !shows(main, "云账本项目动态") && shows(main, "鲜果到家项目动态：第23期经营简报");
        });
        // The choice is saved in PreferenceUtil under "NEWS_LIST_PROJECT_FILTER", which is what a
        // new start reads back.
        assertTrue(PreferenceUtil.get().get("NEWS_LIST_PROJECT_FILTER", false));

        // a new start of the tab keeps the filter
        MainActivity again = newsTab();
        assertTrue(((Checkable) again.findViewById(R.id.sw_filter)).isChecked());
        waitUntil("the investor's news", () -> {
            advance(500);
            return shows(again, "鲜果到家项目动态：第23期经营简报");
        });
        assertFalse(shows(again, "云账本项目动态"));
    }

    @Test
    public void investedProjectsOpenDisclosuresDetailAndFile() throws Exception {
        // 20 weekly reports after the project's two disclosures: two pages
        JsonArray disclosures = GqServer.data().getAsJsonArray("disclosures");
        // Adds copies of d4 with ids w20 down to w1, so w1 ("第1期") ends up last. The project's 2
        // disclosures plus these 20 give the "22" shown on the row.
        for (int i = 20; i > 0; i--) {
            // deepCopy keeps the original d4 unchanged, since byId returns the live object.
            JsonObject weekly = disclosure("d4").deepCopy();
            weekly.addProperty("id", "w" + i);
            weekly.addProperty("title", "经营周报第" + i + "期");
            disclosures.add(weekly);
        }
        login(INVESTOR, PASSWORD);
        MainActivity main = investedTab();
        waitUntil("the invested projects", () -> shows(main, "鲜果到家") && shows(main, "芯动科技"));
        assertTrue(shows(main, "22条投后披露"));

        tap(buttonOf(main, "鲜果到家"));
        InvestedDisclosureByIdActivity byId = next(InvestedDisclosureByIdActivity.class);
        waitUntil("its disclosures", () -> shows(byId, "2018年5月经营月报"));
        RecyclerView list = recyclerOf(viewWithText(byId.getWindow().getDecorView(), "2018年5月经营月报"));
        // The first page holds 20 disclosures plus the extra item, and the second page adds the
        // remaining 2.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        // the list reports several scrolls at its end before the next page is in
        list.scrollBy(0, 100000);
        // Scrolling up by 10 and back down makes the list report more scrolls at its end.
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 22 + 1);
        list.scrollBy(0, 100000);
        idle();
        // The last added weekly report shows at the very end, while the other disclosure checked
        // below stays out of this project's list.
        assertTrue(shows(byId, "经营周报第1期"));
        assertFalse(shows(byId, "项目退出完成公告"));

        // Goes back to the top so the monthly report row is laid out again before it is tapped.
        list.scrollToPosition(0);
        idle();
        tap(byId, "2018年5月经营月报");
        DisclosureDetailActivity detail = next(DisclosureDetailActivity.class);
        waitUntil("the disclosure", () -> shows(detail, "5月GMV环比增长20%"));
        tap(detail, "5月月报.pdf");

        // Robolectric's phone is on mobile data: the download waits for the user's yes
        PDFActivity pdf = next(PDFActivity.class);
        // The progress bar stays hidden until the user agrees to the download.
        assertFalse(pdf.findViewById(R.id.pb_progress).isShown());
        confirm(pdf);
        // Peeking waits for the viewer intent without taking it; started() takes it right after.
        waitUntil("the download", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(100, ((ProgressBar) pdf.findViewById(R.id.pb_progress)).getProgress());
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(pdf.isFinishing());
        File file = new File(app().getExternalFilesDir(null), "d4.pdf");
        // A file starting with "%PDF" carries the standard PDF header, so real file content was
        // saved, not an error page.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
    }

    @Test
    public void onMobileDataNoLeavesTheFileUndownloaded() {
        // on mobile data, as Robolectric's phone is
        ActivityController<PDFActivity> screen = Robolectric.buildActivity(PDFActivity.class,
                new Intent(app(), PDFActivity.class).putExtra("URL", GqServer.baseUrl() + "file/d5.pdf").putExtra("NAME", "5月月报.pdf")).setup();
        // turned while it asks: the new screen asks again, and only that question stays
        screen.recreate();
        idle();
        PDFActivity no = screen.get();
        // Exactly one KrDialog fragment is left after the recreate, not one from each instance.
        assertEquals(1, no.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof KrDialog).count());
        tap(fragment(no, KrDialog.class).getDialog().findViewById(R.id.bt_cancel));
        assertTrue(no.isFinishing());
        // Cancel closes the screen and leaves no d5.pdf in the external files directory.
        assertFalse(new File(app().getExternalFilesDir(null), "d5.pdf").exists());
    }

    @Test
    public void aFileTheAppCannotOpenShowsAnErrorAndItsMenuOpensTheWebPage() {
        // This address is not a PDF file, so the screen shows its open-failure text.
        String url = GqServer.baseUrl() + "m/report/2017";
        // as a disclosure's file row opens it
        PDFActivity pdf = start(new Intent(app(), PDFActivity.class).putExtra("URL", url).putExtra("NAME", "2017年度报告"));
        assertTrue(shows(pdf, "文件打开失败"));
        click(pdf.findViewById(R.id.pdf_more));
        // The more menu opens a dialog, and its browser entry starts WebViewActivity with the same
        // URL.
        tap(dialogView(pdf, R.id.share_browser));
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void nonInvestorsGetTheAuthPageAndLoggedOutUsersStayOnNews() throws Exception {
        // logged out: the invested tab goes back to the news
        MainActivity main = investedTab();
        advance(300);
        // After the logged-out redirect, the pager is settled so the news page's filter row is
        // really on screen.
        settle(pager(main));
        assertTrue(main.findViewById(R.id.news_list_filter).isShown());

        login(USER, PASSWORD);
        MainActivity user = investedTab();
        waitUntil("the empty state", () -> shows(user, "您还没有投资的项目"));
        // For a non-investor, the empty state's button leads to the investor authentication page
        // in WebViewActivity.
        tap(user, "去认证");
        Intent auth = started();
        assertEquals(WebViewActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(ApiUrls.investorValidateUrl, auth.getStringExtra("url"));
    }

    @Test
    public void projectWithoutDisclosuresFiltersTheNewsByIt() throws Exception {
        // A copy of news 5023 becomes item 5030 of project 1009. That project has no disclosures,
        // so its row button filters the news instead of opening disclosures.
        JsonObject item = news("5023").deepCopy();
        item.addProperty("id", "5030");
        item.addProperty("title", "芯动科技项目动态：新品发布");
        item.addProperty("cf_id", "1009");
        GqServer.data().getAsJsonArray("news").add(item);
        login(INVESTOR, PASSWORD);
        MainActivity main = investedTab();
        waitUntil("the invested projects", () -> shows(main, "芯动科技"));
        tap(buttonOf(main, "芯动科技"));
        // The tap moves the pager back to the news page, so it is settled before the texts are
        // checked.
        settle(pager(main));
        waitUntil("the project's news", () -> {
            advance(500);
            return shows(main, "芯动科技项目动态：新品发布") && !shows(main, "鲜果到家项目动态");
        });
        // The filter name shows which project the news is narrowed to.
        assertTrue(main.findViewById(R.id.tv_filter_name).isShown());
    }

    @Test
    public void redDotsShowNewDisclosuresUntilRead() throws Exception {
        login(INVESTOR, PASSWORD);
        MainActivity main = openMain();
        // The header's invest_dis view may not exist yet, so the poll checks for null before
        // reading its dot.
        waitUntil("the home header's dot", () -> {
            advance(100);
            View dis = main.findViewById(R.id.invest_dis);
            return dis != null && dis.findViewById(R.id.iv_dis_hint).getVisibility() == View.VISIBLE;
        });
        View homeDot = main.findViewById(R.id.invest_dis).findViewById(R.id.iv_dis_hint);
        toInvested(main);
        // Moving to the invested page clears the home header's dot.
        assertEquals(View.GONE, homeDot.getVisibility());
        waitUntil("the invested projects", () -> shows(main, "鲜果到家"));
        View dot = hintOf(main, "鲜果到家");
        assertTrue(dot.isShown());
        tap(buttonOf(main, "鲜果到家"));
        // Tapping a row's button clears that row's dot right away.
        assertFalse(dot.isShown());

        // a new start shows the read mark from the database; a newer disclosure shows the dot again
        MainActivity again = investedTab();
        waitUntil("the invested projects", () -> shows(again, "鲜果到家"));
        assertFalse(hintOf(again, "鲜果到家").isShown());
        // Another project's unread disclosures keep its own dot shown.
        assertTrue(hintOf(again, "健康管家").isShown());
        synchronized (GqServer.class) {
            // d5 is dated 2099, newer than any read mark, so the read project's dot comes back and
            // its count goes from 2 to 3.
            JsonObject newer = disclosure("d4").deepCopy();
            newer.addProperty("id", "d5");
            newer.addProperty("time", "2099-01-01 10:00:00");
            GqServer.data().getAsJsonArray("disclosures").add(newer);
        }
        MainActivity third = investedTab();
        waitUntil("the invested projects", () -> shows(third, "3条投后披露"));
        assertTrue(hintOf(third, "鲜果到家").isShown());
    }

    @Test
    public void forumClubShowsSectionsPagesTopicsAndOpensOne() {
        // Adds 20 copies of topic 301 with ids 400 to 419. After the second page, the list holds
        // 25 topics plus the extra item.
        for (int i = 0; i < 20; i++) {
            JsonObject t = topic("301").deepCopy();
            t.addProperty("id", String.valueOf(400 + i));
            t.addProperty("title", "投资问答第" + i + "帖");
            GqServer.data().getAsJsonArray("topics").add(t);
        }
        tap(openMain().findViewById(R.id.rl_club));
        ForumClubActivity club = next(ForumClubActivity.class);
        waitUntil("the sections and topics", () -> {
            advance(500);
            return shows(club, "投资交流") && shows(club, "新手入门") && shows(club, "早期项目怎么看估值？");
        });
        RecyclerView list = recyclerOf(viewWithText(club.getWindow().getDecorView(), "早期项目怎么看估值？"));
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> {
            advance(500);
            return list.getAdapter().getItemCount() == 25 + 1;
        });

        // Picking a section replaces the list with that section's topics.
        tap(club, "新手入门");
        waitUntil("the section's topics", () -> {
            advance(500);
            return shows(club, "第一次跟投需要注意什么") && !shows(club, "早期项目怎么看估值？");
        });
        // a new topic in the section shows after a pull to refresh
        synchronized (GqServer.class) {
            // The new topic is copied from 303, so it falls in the section just picked.
            JsonObject t = topic("303").deepCopy();
            t.addProperty("id", "420");
            t.addProperty("title", "新人如何看懂商业计划书");
            GqServer.data().getAsJsonArray("topics").add(t);
        }
        pull(club.findViewById(R.id.refresh_layout));
        waitUntil("the refreshed topics", () -> {
            advance(500);
            return shows(club, "新人如何看懂商业计划书");
        });
        tap(club, "第一次跟投需要注意什么");
        BridgeWebViewActivity topic = next(BridgeWebViewActivity.class);
        forumPage(webView(topic), "#/topic/303");
    }

    // ---------------------------------------------------------------- steps

    /** The main screen on the news tab. */
    private static MainActivity newsTab() {
        // The news tab's button has the id tab_invested, so the tab is reached through that id.
        MainActivity main = openMain();
        tap(main.findViewById(R.id.tab_invested));
        return main;
    }

    private static MainActivity investedTab() {
        MainActivity main = openMain();
        toInvested(main);
        return main;
    }

    /** From the main screen to the news tab's "invested projects" page. */
    private static void toInvested(MainActivity main) {
        tap(main.findViewById(R.id.tab_invested));
        // The invested-projects page is picked by its label inside the news tab, and settling
        // finishes the pager's scroll.
        tap(main, "已投项目");
        settle(pager(main));
    }

    /** The news tab's pager (news, invested projects). */
    private static ViewPager pager(MainActivity main) {
        // The pager is looked up inside NewsFragment's view.
        return fragment(main, NewsFragment.class).getView().findViewById(R.id.viewpager);
    }

    private static RecyclerView newsList(Activity main) {
        // The news list is found through the filter row's parent page and that page's
        // StatusLayout.
        ViewGroup page = (ViewGroup) main.findViewById(R.id.news_list_filter).getParent();
        return ((StatusLayout) page.findViewById(R.id.status_container)).getRecyclerView();
    }

    private static RecyclerView recyclerOf(View v) {
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    /** The item view of the invested-project row named name. */
    private static View itemOf(Activity main, String name) {
        View v = viewWithText(main.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View buttonOf(Activity main, String name) {
        return itemOf(main, name).findViewById(R.id.tv_button);
    }

    private static View hintOf(Activity main, String name) {
        return itemOf(main, name).findViewById(R.id.iv_dis_hint);
    }

    /** A finger pulling the list down from its top and letting go. */
    private static void pull(View layout) {
        // Every event shares one time t. The finger goes down at y 50, makes seven moves from 100
        // to 700, and lifts at 700, a drag of 650 px. idle() then runs the refresh the release
        // started.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 700; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        idle();
    }

    private static JsonObject news(String id) {
        return byId("news", id);
    }

    private static JsonObject topic(String id) {
        return byId("topics", id);
    }

    private static JsonObject disclosure(String id) {
        return byId("disclosures", id);
    }

    private static JsonObject byId(String key, String id) {
        // A linear search on each item's "id" string. It returns the live object, so changes go
        // straight into GqServer's data, and a missing id fails the test with an AssertionError.
        JsonArray list = GqServer.data().getAsJsonArray(key);
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getAsJsonObject().get("id").getAsString())) return list.get(i).getAsJsonObject();
        }
        throw new AssertionError("no " + key + " " + id);
    }
}
