/*
 * Checks the project tab's new, preheat and finished lists, project search, and a project's detail
 * screen with the pages it opens, against GqServer's JSON data. Tests add data (addProjects,
 * addNews) before any screen opens. They then reach ProjectDetailActivity as a user would, through
 * openProject from the new list or openFromHome from the home dashboard. Both helpers wait until
 * the share button shows before returning. row and withText look for a text through whole row
 * subtrees, scrolling the list a third of its height at a time, so they also find rows below the
 * screen's edge. Many waits call advance(100) on each check so that delayed loading moves on.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.project.PMap;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.InveIntentActivity;
import com.jr36.guquan.ui.activity.InveIntentFinishActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.MapActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.activity.SearchActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.dialog.AuthenticateDialog;
import com.jr36.guquan.ui.dialog.ShareDialog;
import com.jr36.guquan.ui.fragment.HomeFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailDescFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailFnancingFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailInfoFragment;
import com.jr36.guquan.ui.fragment.ProjectDynamicFragment;
import com.jr36.guquan.ui.fragment.ProjectFinishFragment;
import com.jr36.guquan.ui.fragment.ProjectFragment;
import com.jr36.guquan.ui.fragment.ProjectNewFragment;
import com.jr36.guquan.ui.fragment.ProjectPreFragment;
import com.jr36.guquan.ui.widget.ProjectListStatusItemView;
import com.jr36.guquan.utils.LocalHtmlZipUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The project tab's lists, search, a project's detail and what it leads to. */
public class ProjectTest extends AppTestBase {

    @Test
    public void projectTabListsNewPreheatAndFinishedProjectsWithPagingAndStatusChips() {
        // The 24 added projects join the new list's seeded ones.
        addProjects("new", 24);
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_project));
        ProjectFragment projects = fragment(main, ProjectFragment.class);
        ViewPager pages = projects.getView().findViewById(R.id.viewpager);
        ViewGroup tabs = projects.getView().findViewById(R.id.home_psts);

        // new: 26 projects, 20 a page; the end of the first page asks for the second
        RecyclerView fresh = list(fragment(main, ProjectNewFragment.class));
        // The adapter holds one item more than the projects shown: 20 projects give 21 items, and
        // all 26 give 27.
        waitUntil("the first page", () -> fresh.getAdapter().getItemCount() == 21);
        // scrollThrough gathers the texts seen while scrolling to the end; the end-of-list text
        // appears only after the second page has arrived and nothing is left.
        waitUntil("the second page", () -> scrollThrough(fresh).contains("无更多项目"));
        fresh.scrollToPosition(0);
        // The list goes back to the top and settles first, so the next scrollThrough collects
        // every row from the first one.
        idle();
        List<String> seen = scrollThrough(fresh);
        assertEquals(27, fresh.getAdapter().getItemCount());
        assertTrue(seen.contains("云账本") && seen.contains("测试项目new24"));
        // 好邻居便利 belongs to the preheat list, so it is absent here.
        assertFalse(seen.contains("好邻居便利"));

        // Tab child 1 is the preheat page; settle waits until the pager has moved before its
        // fragment is looked up.
        tap(tabs.getChildAt(1));
        settle(pages);
        RecyclerView pre = list(fragment(main, ProjectPreFragment.class));
        waitUntil("the preheat projects", () -> {
            advance(100);
            return texts(pre).contains("好邻居便利");
        });
        assertTrue(texts(pre).contains("街角商铺"));
        // The preheat list holds no project from the new list.
        assertFalse(texts(pre).contains("云账本"));

        // finished: five projects, one chip per status; a chip keeps those of its status
        tap(tabs.getChildAt(2));
        settle(pages);
        ProjectFinishFragment finished = fragment(main, ProjectFinishFragment.class);
        RecyclerView done = list(finished);
        waitUntil("the finished projects", () -> {
            advance(100);
            return done.getAdapter().getItemCount() == 6;
        });
        ViewGroup chips = finished.getView().findViewById(R.id.status_lable);
        // 6 adapter items are 5 projects plus the extra item, and there is one chip for each of
        // the 5.
        assertEquals(5, chips.getChildCount());
        tap(chip(chips, "delivery"));
        waitUntil("the delivery projects", () -> {
            advance(100);
            // Only one project has the delivery status: 1 project plus the extra item makes 2.
            return done.getAdapter().getItemCount() == 2;
        });
        assertTrue(texts(done).contains("鲜果到家"));
        // coming back to the tab clears the chip
        tap(tabs.getChildAt(0));
        settle(pages);
        tap(tabs.getChildAt(2));
        settle(pages);
        waitUntil("all finished projects again", () -> {
            advance(100);
            return done.getAdapter().getItemCount() == 6;
        });
    }

    @Test
    public void preheatAndFinishedListsPageToo() {
        // These counts and the totals below imply 2 seeded preheat projects and 5 seeded finished
        // ones: 2 + 20 = 22 and 5 + 20 = 25.
        addProjects("preheat", 20);
        addProjects("finish", 20);
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_project));
        ProjectFragment projects = fragment(main, ProjectFragment.class);
        ViewGroup tabs = projects.getView().findViewById(R.id.home_psts);
        int[] totals = {22, 25};
        Class<?>[] pages = {ProjectPreFragment.class, ProjectFinishFragment.class};
        // Loop pass 0 uses tab 1 (preheat) and pass 1 uses tab 2 (finished), matching the order of
        // totals and pages.
        for (int i = 0; i < 2; i++) {
            tap(tabs.getChildAt(i + 1));
            settle(projects.getView().findViewById(R.id.viewpager));
            // asSubclass gives fragment the Fragment subtype it needs from the Class<?> array.
            RecyclerView list = list(fragment(main, pages[i].asSubclass(Fragment.class)));
            waitUntil("the first page", () -> {
                advance(100);
                return list.getAdapter().getItemCount() == 21;
            });
            // Adds the one extra item: 23 for preheat and 26 for finished.
            int all = totals[i] + 1;
            waitUntil("the second page", () -> {
                advance(100);
                return scrollThrough(list).contains("无更多项目");
            });
            assertEquals(all, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void searchFindsProjectsKeepsItsHistoryAndOpensAResult() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_project));
        tap(fragment(main, ProjectFragment.class).getView().findViewById(R.id.iv_search));
        SearchActivity search = next(SearchActivity.class);
        search(search, "云");
        waitUntil("the results", () -> shows(search, "云账本"));
        // 光影工场 does not contain the keyword, so it is filtered out.
        assertFalse(shows(search, "光影工场"));
        tap(search, "云账本");
        Intent detail = started();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The result passes an ActionsData as "INFO", and crowdFundingId 1001 is 云账本's id.
        assertEquals("1001", ((ActionsData) detail.getSerializableExtra("INFO")).crowdFundingId);
        search(search, "没有这个项目");
        waitUntil("the empty answer", () -> shows(search, "没有找到相关的项目"));

        // the next visit shows the keywords, newest first; a keyword searches again; 清空 forgets them
        SearchActivity again = start(new Intent(app(), SearchActivity.class));
        List<String> shown = texts(again.findViewById(R.id.v_history));
        // The history lists its header, the clear button, then keywords newest first, so 没有这个项目,
        // searched last, comes before 云.
        assertEquals(Arrays.asList("搜索历史", "清空", "没有这个项目", "云"), shown);
        tap(again, "云");
        waitUntil("the results", () -> shows(again, "云账本"));
        tap(again.findViewById(R.id.iv_clear));
        tap(again, "清空");
        assertFalse(again.findViewById(R.id.v_history).isShown());
        // A newly started SearchActivity also hides the history, so clearing it lasts beyond this
        // activity.
        assertFalse(start(new Intent(app(), SearchActivity.class)).findViewById(R.id.v_history).isShown());
    }

    @Test
    public void detailShowsTheProjectsSectionsAndFollowsForALoggedInInvestor() throws Exception {
        login(INVESTOR, PASSWORD);
        ProjectDetailActivity detail = openProject("云账本");
        assertTrue(shows(detail, "中小企业财税SaaS"));
        // The spacing is part of the text, so the match needs it exactly.
        assertTrue(shows(detail, "目标  500万        已募  325万"));
        ViewGroup tabs = detail.findViewById(R.id.tab_strip);
        assertEquals(Arrays.asList("项目信息", "融资详情", "项目动态"), texts(tabs));
        // A logged-in investor is not shown the AuthenticateDialog.
        assertFalse(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AuthenticateDialog));

        List<String> info = scrollThrough(list(fragment(detail, ProjectDetailInfoFragment.class)));
        assertTrue(info.containsAll(Arrays.asList("领投人", "星河资本  领投100万", "业态优势", "北京市朝阳区建国路88号", "创始团队", "张三",
                "融资经历", "2016.05  天使轮", "项目经理点评", "微信号：gq_manager", "项目风险", "市场风险", "项目公告")));
        // one financing round: one timeline row
        assertEquals(1, info.stream().filter("2016.05  天使轮"::equals).count());

        tap(tabs.getChildAt(1).findViewById(R.id.tab_textview));
        // The pager must settle before the financing fragment's list is read.
        settle(detail.findViewById(R.id.viewpager));
        List<String> financing = scrollThrough(list(fragment(detail, ProjectDetailFnancingFragment.class)));
        assertTrue(financing.containsAll(Arrays.asList("领投方信息", "参与投资方信息", "红杉种子", "平台融资计划", "300万---500万",
                "本轮总体融资计划", "跟投费用说明", "工商注册信息", "北京示例科技有限公司")));

        // the investor follows 云账本: a tap unfollows, the next follows again
        TextView follow = detail.findViewById(R.id.tv_follow);
        // INVESTOR already follows 1001, so the button first offers to cancel.
        assertEquals("取消", follow.getText().toString());
        tap(follow);
        waitUntil("the unfollow", () -> "关注".contentEquals(follow.getText()));
        // The unfollow is checked on the server as well as in the view.
        assertFalse(GqServer.isFollowed(INVESTOR, "1001"));
        tap(follow);
        waitUntil("the follow", () -> "取消".contentEquals(follow.getText()));
        assertTrue(GqServer.isFollowed(INVESTOR, "1001"));
    }

    @Test
    public void investorGateAsksALoggedOutUserToLogInAndAnotherUserToAuthenticate() throws Exception {
        ProjectDetailActivity detail = openProject("云账本");
        // With nobody logged in, the detail screen shows its gate under the tag "dialog".
        AuthenticateDialog gate = (AuthenticateDialog) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(gate.getDialog().isShowing());
        assertEquals(Arrays.asList("登录后才能查看项目详情", "暂不登录，返回"), texts(gate.getView()));
        tap(gate.getView().findViewById(R.id.ok));
        // ok starts LoginActivity, and the gate stays up until cancel is tapped.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        tap(gate.getView().findViewById(R.id.cancel));
        // cancel closes the project screen as well as the dialog.
        assertTrue(detail.isFinishing());

        login(USER, PASSWORD);
        ProjectDetailActivity again = openProject("云账本");
        AuthenticateDialog auth = (AuthenticateDialog) again.getSupportFragmentManager().findFragmentByTag("dialog");
        // A logged-in user who is not an investor gets the certification text in place of the
        // login one.
        assertEquals(Arrays.asList("认证为合格投资人后才能查看项目详情", "暂不认证，返回"), texts(auth.getView()));
        tap(auth.getView().findViewById(R.id.ok));
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Certification opens base URL plus m/investorValidate in a WebViewActivity.
        assertEquals(GqServer.baseUrl() + "m/investorValidate", page.getStringExtra("url"));
    }

    @Test
    public void detailLeadsToPayShareMapTheManagersWeChatAndTheSite() throws Exception {
        login(INVESTOR, PASSWORD);
        ProjectDetailActivity detail = openProject("云账本");
        // status 30 pays on the project's pay page
        Intent pay = opened(detail.getWindow().getDecorView(), R.id.tv_buy_button);
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // A project's pay page is base URL plus m/pay/ and the project id, unlike an order's
        // m/pay/order/ path.
        assertEquals(GqServer.baseUrl() + "m/pay/1001", pay.getStringExtra("url"));

        // the share sheet hands the project to WeChat, not installed here
        tap(detail.findViewById(R.id.share));
        tap(fragment(detail, ShareDialog.class).getView().findViewById(R.id.weixin));
        assertEquals("手机未安装微信", toast());

        // the map row opens the map on the project's place
        RecyclerView info = list(fragment(detail, ProjectDetailInfoFragment.class));
        tap(row(info, "查看地图"));
        MapActivity map = next(MapActivity.class);
        // The map receives the project's PMap as "INFO", with longitude and latitude in one
        // comma-separated string.
        assertEquals("116.46,39.91", ((PMap) map.getIntent().getSerializableExtra("INFO")).longitude_latitude);
        assertFalse(map.isFinishing());

        tap(row(info, "微信号：gq_manager"));
        assertEquals("微信号复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare id, without the label shown in the row.
        assertEquals("gq_manager", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View links = row(info, "点击查看 云账本 官网");
        while (links.getParent() != info) links = (View) links.getParent();
        Intent site = opened(links, R.id.tv_open_bt);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The site link leaves the app through an ACTION_VIEW intent whose data is base URL plus
        // m/site.
        assertEquals(GqServer.baseUrl() + "m/site", site.getDataString());
    }

    @Test
    public void preheatProjectIsOpenWithoutLoginAndRecordsAnInvestmentIntent() {
        // 好邻居便利 is a preheat project, so it is opened from the home dashboard, not from the new
        // list that openProject uses.
        ProjectDetailActivity detail = openFromHome("好邻居便利");
        // required_review: no investor gate; the figures not set yet read 待定
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(shows(detail, "意向金额：1200万"));
        assertTrue(shows(detail, "待定"));
        // no full details before the raise: the summary tab instead of info and financing
        assertEquals(Arrays.asList("项目信息", "项目动态"), texts(detail.findViewById(R.id.tab_strip)));
        assertTrue(scrollThrough(list(fragment(detail, ProjectDetailDescFragment.class)))
                .contains("公司专注于为中小企业提供数字化服务，团队成员来自知名互联网公司。"));
        // following asks for a login
        tap(detail.findViewById(R.id.tv_follow));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Without a login the follow state stays unchanged.
        assertEquals("关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());

        TextView buy = detail.findViewById(R.id.tv_buy_button);
        assertEquals("我有意向", buy.getText().toString());
        tap(buy);
        InveIntentActivity form = next(InveIntentActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("张先生");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
        tap(form.findViewById(R.id.iv_commit));
        // Name and phone alone are refused until an amount is picked.
        assertEquals("请选择投资金额", toast());
        ((RadioButton) form.findViewById(R.id.rb_2)).setChecked(true);
        tap(form.findViewById(R.id.iv_commit));
        // The form finishes once the intent is sent, and the finish screen follows.
        waitUntil("the intent to be sent", form::isFinishing);
        next(InveIntentFinishActivity.class);
        JsonObject intent = GqServer.data().getAsJsonArray("intents").get(0).getAsJsonObject();
        // cf_id 1003 is the preheat project's id, so the intent is recorded against 好邻居便利.
        assertEquals("1003", intent.get("cf_id").getAsString());
        assertEquals("张先生", intent.get("name").getAsString());
        assertEquals("13900000000", intent.get("phone").getAsString());
        assertEquals(2, intent.get("amount").getAsInt());
    }

    @Test
    public void dynamicsTabPagesByLastIdAndOpensANews() throws Exception {
        // With the 20 added items, 1001 has 26 news items, shown as 27 adapter items together with
        // the extra one.
        addNews("1001", 20);
        login(INVESTOR, PASSWORD);
        ProjectDetailActivity detail = openProject("云账本");
        ViewGroup tabs = detail.findViewById(R.id.tab_strip);
        tap(tabs.getChildAt(2).findViewById(R.id.tab_textview));
        settle(detail.findViewById(R.id.viewpager));
        RecyclerView dynamics = list(fragment(detail, ProjectDynamicFragment.class));
        waitUntil("the first page", () -> dynamics.getAdapter().getItemCount() == 21);
        // 26 items for this project: the end of the first 20 asks for those after the last one, once
        waitUntil("the second page", () -> {
            scrollThrough(dynamics);
            return dynamics.getAdapter().getItemCount() == 27;
        });
        // Further scrolls and one more second must not load again: the count stays at 27, so the
        // second page is the last one requested.
        for (int i = 0; i < 5; i++) scrollThrough(dynamics);
        advance(1000);
        assertEquals(27, dynamics.getAdapter().getItemCount());
        // 旧动态20 has the lowest added id, so it is the last row of the list.
        assertTrue(scrollThrough(dynamics).contains("旧动态20"));

        dynamics.scrollToPosition(0);
        // Back at the top, the first news row can be found without scrolling down.
        idle();
        tap(row(dynamics, "云账本项目动态：第1期经营简报"));
        Intent news = started();
        assertEquals(BridgeWebViewActivity.class.getName(), news.getComponent().getClassName());
        // News opens in BridgeWebViewActivity with type topic and the item's id, 5001, in place of
        // a URL.
        assertEquals(LocalHtmlZipUtil.H5Type.topic, news.getSerializableExtra("TYPE"));
        assertEquals("5001", news.getStringExtra("ID"));
    }

    // ---------------------------------------------------------------- steps

    /** The view in a list's rows (laid out, maybe below the screen's edge) whose text is text. */
    private static View row(RecyclerView list, String text) {
        // At most 100 passes, each looking through the rows currently laid out before scrolling
        // down.
        for (int i = 0; i < 100; i++) {
            for (int k = 0; k < list.getChildCount(); k++) {
                View found = withText(list.getChildAt(k), text);
                if (found != null) return found;
            }
            // Stops once the list cannot scroll further down, so a text missing from the whole
            // list fails at once.
            if (!list.canScrollVertically(1)) break;
            // Moving a third of the height keeps the rows of one pass overlapping the next, so no
            // row is skipped.
            list.scrollBy(0, list.getHeight() / 3);
            idle();
        }
        // Unlike OrderTest's row, this one fails the test when nothing matches; it does not return
        // null.
        throw new AssertionError("no row shows " + text);
    }

    private static View withText(View v, String text) {
        // The search is depth-first; contentEquals compares the text even when getText returns a
        // styled CharSequence and not a String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a project from the home dashboard's rows (new and preheat), as a user does. */
    private static ProjectDetailActivity openFromHome(String name) {
        MainActivity main = openMain();
        RecyclerView home = list(fragment(main, HomeFragment.class));
        // Scrolls to position 0, 1, 2 and so on until the name shows anywhere in the window; this
        // loop has no upper bound.
        for (int i = 0; viewWithText(main.getWindow().getDecorView(), name) == null; i++) {
            home.scrollToPosition(i);
            idle();
        }
        tap(main, name);
        ProjectDetailActivity detail = next(ProjectDetailActivity.class);
        // The share button showing marks the detail as loaded.
        waitUntil("the project", () -> detail.findViewById(R.id.share).isShown());
        return detail;
    }

    /** Adds count news items of a project to the stand-in, older than its seeded ones. */
    private static void addNews(String cfId, int count) {
        synchronized (GqServer.class) {
            JsonArray news = GqServer.data().getAsJsonArray("news");
            for (int i = 1; i <= count; i++) {
                // Each pass copies the current last item, which after the first pass is the item
                // added just before, then replaces its id, title and cf_id.
                JsonObject item = news.get(news.size() - 1).getAsJsonObject().deepCopy();
                // With count 20, the ids run from 3999 down to 3980 and the titles from 旧动态1 to
                // 旧动态20, so the highest number comes last.
                item.addProperty("id", String.valueOf(4000 - i));
                item.addProperty("title", "旧动态" + i);
                item.addProperty("cf_id", cfId);
                news.add(item);
            }
        }
    }

    /** Opens a project from the project tab's new list, as a user does. */
    private static ProjectDetailActivity openProject(String name) {
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_project));
        RecyclerView fresh = list(fragment(main, ProjectNewFragment.class));
        // Waits until the project's name is among the new list's texts, so the tap below finds it.
        waitUntil("the new projects", () -> texts(fresh).contains(name));
        tap(main, name);
        ProjectDetailActivity detail = next(ProjectDetailActivity.class);
        waitUntil("the project", () -> detail.findViewById(R.id.share).isShown());
        return detail;
    }

    /** Types a keyword and presses the keyboard's search key. */
    private static void search(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Every child of the chips group is assumed to be a ProjectListStatusItemView.
     */
    private static ProjectListStatusItemView chip(ViewGroup chips, String key) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            ProjectListStatusItemView chip = (ProjectListStatusItemView) chips.getChildAt(i);
            // The match is on the chip's search key, not on its label.
            if (key.equals(chip.getSearchKey())) return chip;
        }
        throw new AssertionError("no chip " + key);
    }
}
