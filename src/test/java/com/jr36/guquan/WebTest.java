/*
 * Drives the app's web screens under Robolectric against the GqServer test server, and no page
 * script ever runs. The helpers call and send act as the page's side of the bridge by invoking the
 * NativeBridge object registered on the web view. call then waits until the reply script carrying
 * its callback id has been evaluated, and returns that script for substring checks. navigate acts
 * as a link the page follows, and openMenu as the page's answer to the more button. The tests read
 * or change the server data only inside synchronized blocks on GqServer's class.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.push.ry.RYNotificationReceiver;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.ForumClubActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.MessageActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.PreferenceUtil;

import io.rong.push.notification.PushNotificationMessage;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The forum's bridge page, the plain web page with its menu, sharing and pushed notifications. */
public class WebTest extends AppTestBase {

    @Test
    public void firstStartUnzipsTheForumPageWhoseCallsTheServerAnswers() throws Exception {
        // The user signs in before the launch; the POST of a new topic and the messages call below
        // need a session, and the logged-out test shows such a POST is refused otherwise.
        login(INVESTOR, PASSWORD);
        launchApp();
        MainActivity main = pastSplash();
        waitUntil("the dashboard", () -> shows(main, "热门项目"));
        tap(main.findViewById(R.id.rl_club));
        ForumClubActivity club = next(ForumClubActivity.class);
        // The test advances the clock by 500 ms per round until the topic list shows the topic it
        // opens next.
        waitUntil("the topics", () -> {
            advance(500);
            return shows(club, "早期项目怎么看估值？");
        });
        tap(club, "早期项目怎么看估值？");
        BridgeWebViewActivity page = next(BridgeWebViewActivity.class);
        WebView web = webView(page);
        // the shipped page, unzipped at the start, opened at its route
        String url = forumPage(web, "#/topic/301");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/bbs/index.html")),
                Files.readAllBytes(Paths.get(url.substring("file://".length(), url.indexOf('#')))));

        // the page's calls (src/main/bbs/index.html): the topic with its replies, a new topic, the user's messages
        String topic = call(web, "Request", "{\"type\":\"jr\",\"method\":\"GET\",\"url\":\"api/topic/301\",\"body\":\"\"}");
        assertTrue(topic, topic.contains("早期项目怎么看估值？") && topic.contains("小李") && topic.contains("我一般先看同类项目"));
        // The body is form-encoded as the page would send it; pic carries the server's own base
        // URL, so the stored value can be compared exactly below.
        String created = call(web, "Request", "{\"type\":\"jr\",\"method\":\"POST\",\"url\":\"api/topics\","
                + "\"body\":\"title=领投和跟投的区别&content=请教各位&section_id=3&pic=" + GqServer.baseUrl() + "upload/a.jpg\"}");
        assertTrue(created, created.contains("领投和跟投的区别"));
        synchronized (GqServer.class) {
            // The newest topic is expected at index 0 of the server's topics array, and its owner
            // is expected to be uid 10001.
            JsonObject first = GqServer.data().getAsJsonArray("topics").get(0).getAsJsonObject();
            assertEquals("领投和跟投的区别", first.get("title").getAsString());
            assertEquals("10001", first.get("_uid").getAsString());
            assertEquals(GqServer.baseUrl() + "upload/a.jpg", first.get("pic").getAsString());
        }
        String messages = call(web, "Request", "{\"type\":\"jr\",\"method\":\"GET\",\"url\":\"api/messages\",\"body\":\"\"}");
        assertTrue(messages, messages.contains("我一般先看同类项目") && messages.contains("按认购金额收取"));
        // the user's own reply on another's topic is no message
        assertFalse(messages, messages.contains("复购率能保持住"));

        // send passes an empty callback id, so the stub's Reply drops any answer and only the
        // screen's state can be checked.
        send(web, "UI.setTitle", "{\"title\":\"帖子详情\"}");
        assertEquals("帖子详情", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        send(web, "UI.error", "{\"message\":\"内容不能为空\"}");
        // getLatestDialog returns the most recent dialog Robolectric saw; its textView must hold
        // the message sent with the error call.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("内容不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString());

        send(web, "PageType.pageType", "{\"type\":\"Message\"}");
        // advance(100) moves the clock, so anything the page-type switch posted with a short delay
        // has run before the help text is looked for.
        advance(100);
        assertTrue(shows(page, "寻求帮助"));
        // The right toolbar button opens the help dialog; its phone row must start a dial intent,
        // not a call, with the number as a tel: URI.
        click(page.findViewById(R.id.rl_right_container));
        click(dialogView(page, R.id.ll_phone));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
    }

    @Test
    public void requestsTheServerRefusesComeBackToThePage() {
        // logged out: a new topic is refused with the server's answer
        BridgeWebViewActivity page = start(BridgeWebViewActivity.newInstance(app(), LocalHtmlZipUtil.H5Type.create, "1"));
        // The user is logged out here, so the reply script must contain 4032, the code the test
        // expects for this refused POST.
        String refused = call(webView(page), "Request", "{\"type\":\"jr\",\"method\":\"POST\",\"url\":\"api/topics\",\"body\":\"title=x\"}");
        assertTrue(refused, refused.contains("4032"));
        // a host that isn't there: the page gets the network error
        System.setProperty(GqServer.PROPERTY, "http://127.0.0.1:9/");
        try {
            String error = call(webView(page), "Request", "{\"type\":\"jr\",\"method\":\"GET\",\"url\":\"api/sections\"}");
            assertTrue(error, error.contains("1234"));
        } finally {
            // GqServer.start() sits in finally, so it runs even when the assertion fails.
            GqServer.start();
        }
    }

    @Test
    public void settingsWithANewerForumVersionDownloadTheServersPage() {
        synchronized (GqServer.class) {
            // The forum version is raised before the app starts, so the settings it fetches at
            // start-up name a newer page to download from file.
            JsonObject forum = GqServer.data().getAsJsonObject("settings").getAsJsonObject("forum_version");
            forum.addProperty("version", "1.50.0");
            forum.addProperty("file", "{base}bbs/bbs.zip");
        }
        launchApp();
        // The test's only sign that the download finished is the saved version preference becoming
        // 1.50.0.
        waitUntil("the downloaded page", () -> "1.50.0".equals(PreferenceUtil.get().get("PREFERENCE_SAVE_VERSION_NEW", "")));
        BridgeWebViewActivity page = start(BridgeWebViewActivity.newInstance(app(), LocalHtmlZipUtil.H5Type.list, "2"));
        forumPage(webView(page), "#/section/2");
        // the page's call for the section's topics
        String topics = call(webView(page), "Request", "{\"type\":\"jr\",\"method\":\"GET\",\"url\":\"api/topics\",\"body\":\"section_id=2&page=1\"}");
        // The answer must hold a topic of section 2 and must not hold topic 301's title, which
        // shows the section_id filter is applied.
        assertTrue(topics, topics.contains("健康管家退出收益分享") && !topics.contains("早期项目怎么看估值？"));
    }

    @Test
    public void forumTopicShareTellsWhenWeChatOrWeiboIsMissing() {
        BridgeWebViewActivity page = start(BridgeWebViewActivity.newInstance(app(), LocalHtmlZipUtil.H5Type.topic, "302"));
        WebView web = webView(page);
        // ForumDetail switches the right toolbar button to sharing; pressing the button loads a
        // javascript: URL that asks the page for its share data.
        send(web, "PageType.pageType", "{\"type\":\"ForumDetail\"}");
        click(page.findViewById(R.id.rl_right_container));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.jr36.shareInfo"));
        // the page answers with its share data
        ((BridgeWebViewActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("jr36")).shareInfo(
                "{\"shareTitle\":\"鲜果到家最新经营数据讨论\",\"shareUrl\":\"" + GqServer.baseUrl() + "bbs/m/#/topic/302\",\"shareDesc\":\"讨论\",\"shareImg\":\"\"}");
        idle();
        click(dialogView(page, R.id.weixin));
        // Robolectric has neither app installed, so each share target ends in a toast instead of a
        // share.
        assertEquals("手机未安装微信", toast());

        ((BridgeWebViewActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("jr36")).shareInfo("{}");
        idle();
        click(dialogView(page, R.id.xinlang));
        assertEquals("手机未安装微博", toast());
    }

    @Test
    public void messagePageFromTheHomeHeader() throws Exception {
        login(INVESTOR, PASSWORD);
        MainActivity main = openMain();
        // The test polls in 100 ms steps until the notice view exists and is shown; the lookup is
        // null-checked because the view may not be there yet.
        waitUntil("the home header", () -> {
            advance(100);
            return main.findViewById(R.id.home_notice) != null && main.findViewById(R.id.home_notice).isShown();
        });
        tap(main.findViewById(R.id.home_notice));
        MessageActivity messages = next(MessageActivity.class);
        // The message page is expected at the route for uid 10001.
        forumPage(webView(messages), "#/message/10001");
    }

    @Test
    public void webPageMenuCopiesSharesOpensAndRefreshes() {
        String url = GqServer.baseUrl() + "m/help/";
        WebViewActivity page = start(WebViewActivity.getInstance(app(), url));
        WebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        openMenu(page, web);
        tap(dialogView(page, R.id.share_copylink));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the page's address, read back from the clipboard's first item.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        openMenu(page, web);
        tap(dialogView(page, R.id.share_others));
        // Sharing wraps the address in a chooser; the inner intent under EXTRA_INTENT carries it
        // as EXTRA_TEXT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));

        openMenu(page, web);
        tap(dialogView(page, R.id.share_browser));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        openMenu(page, web);
        tap(dialogView(page, R.id.tv_refresh));
        // Refresh reloads the page rather than loading the URL again, and the shadow counts
        // exactly one reload.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void webPageSendsLoginPagesToTheAppAndAlipayStaysUnpaid() throws Exception {
        WebViewActivity page = start(WebViewActivity.getInstance(app(), GqServer.baseUrl() + "m/order/20180601001"));
        WebView web = webView(page);
        // The app takes over a login link (true) and starts LoginActivity for a result; toLogin
        // keeps that request so the test can answer it later.
        assertTrue(navigate(web, "https://www.equityportal.example/user/login?from=app"));
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        List<Integer> events = new ArrayList<>();
        // An anonymous subscriber records every Message2 code posted to the default bus while the
        // pay link is handled. It is unregistered in finally so it cannot see other tests' events.
        Object listener = new Object() {
            @Subscribe
            public void on(Message2 message) {
                events.add(message.what);
            }
        };
        EventBus.getDefault().register(listener);
        try {
            String pay = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=order20180601001";
            assertTrue(navigate(web, pay));
            // The sleep gives any work run off the main thread time to post its result before
            // idle() runs it. PayTask here answers the cancel code with no return URL, so 1602
            // must not be posted.
            Thread.sleep(300);
            idle();
            assertFalse(events.contains(1602));
            // the page stays where it was: no return address to load
            assertEquals(GqServer.baseUrl() + "m/order/20180601001", shadowOf(web).getLastLoadedUrl());
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        // signed in there, back on the page: the web view holds the session and the page reloads
        login(USER, PASSWORD);
        // A new login is followed by a RESULT_CANCELED answer to the pending request; this still
        // brings the session cookie into the web view and causes one reload.
        shadowOf(page).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, null);
        assertTrue(CookieManager.getInstance().getCookie(GqServer.baseUrl()).contains("GQ_SESSION="));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // a project link without an id stays with the page
        assertTrue(navigate(web, "https://www.equityportal.example/project/"));
        // signed in, the page opens the login link itself
        assertTrue(navigate(web, "https://www.equityportal.example/user/login?from=app"));
        assertEquals("https://www.equityportal.example/user/login?from=app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pushedNotificationOpensTheAppAtItsPage() throws Exception {
        // the push service finds the receiver through the manifest
        app().getPackageManager().getReceiverInfo(new ComponentName(app(), RYNotificationReceiver.class), 0);
        // extra is a JSON string nested inside the message's JSON; its router parameter news/5024
        // is expected to open m/news/5024 on the server.
        PushNotificationMessage push = new Gson().fromJson("{\"pushTitle\":\"股权投资\",\"pushContent\":\"本周投资周报已发布\","
                + "\"extra\":\"{\\\"type\\\":\\\"router\\\",\\\"parameter\\\":\\\"news/5024\\\"}\"}", PushNotificationMessage.class);
        new RYNotificationReceiver().onNotificationMessageArrived(app(), push);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be shown, with the pushed title and text.
        assertEquals(1, shown.size());
        assertEquals("股权投资", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("本周投资周报已发布", shadowOf(shown.get(0)).getContentText().toString());

        // The test starts the saved intent of the notification's PendingIntent, as a tap would;
        // the app passes the splash before the news page opens.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        start(tap);
        pastSplash();
        WebViewActivity news = next(WebViewActivity.class);
        assertEquals(GqServer.baseUrl() + "m/news/5024", shadowOf(webView(news)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- steps

    /** The page's call of a native handler through the bridge, with no answer awaited. */
    private static void send(WebView web, String handler, String data) {
        ((BridgeWebView.NativeBridge) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_NAME)).send(handler, data, "");
        // NativeBridge.send only posts to the main looper, so the handler runs during idle().
        idle();
    }

    /** The page's call of a native handler; returns the script that hands the answer back to the page. */
    private static String call(WebView web, String handler, String data) {
        // nanoTime makes this id differ from the ids of earlier calls, so the wait cannot match an
        // older reply.
        String id = "cb_" + System.nanoTime();
        ((BridgeWebView.NativeBridge) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_NAME)).send(handler, data, id);
        // The reply is posted to the main looper again and evaluated as
        // window.WebViewJavascriptBridge._reply(id, data); waitUntil repeats until that script
        // names this id.
        waitUntil("the answer to the page", () -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains(id);
        });
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The page's link to url, as the web view asks its client; true when the app took it over. */
    private static boolean navigate(WebView web, String url) {
        // True means the app handled the link itself and the web view loads nothing.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        idle();
        return handled;
    }

    /** The "more" button; the page answers the app's script with its share data (none here). */
    private static void openMenu(WebViewActivity page, WebView web) {
        // The address is read before the tap, because the javascript: load replaces what the
        // shadow reports as the last loaded URL.
        String shown = web.getUrl();
        tap(page.findViewById(R.id.web_more));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.kr36.loadWeixinShareInfo"));
        // a javascript: url runs in the page and leaves the page's address (Robolectric's web view doesn't)
        shadowOf(web).pushEntryToHistory(shown);
        ((WebViewActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("kr36")).loadWeixinShareInfo("null");
        idle();
    }
}
