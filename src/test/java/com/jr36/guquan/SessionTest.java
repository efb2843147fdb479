/*
 * Drives a signed-in session through the app's screens against GqServer. Every test starts from
 * the login done in signedIn. From there a test clears the server's session, logs out from
 * settings, binds and unbinds WeChat, or feeds a failure into a callback. The inherited helpers
 * (meTab, tap, click, next, started, waitUntil) move between activities and poll until the screens
 * match. That polling is needed because server answers reach the UI asynchronously.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.jr36.guquan.entity.SettingConfig;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.AccountInfoActivity;
import com.jr36.guquan.ui.activity.Login4032Activity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.SettingsActivity;
import com.jr36.guquan.ui.base.ApiResponse;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.net.ConnectException;

import org.junit.Before;
import org.junit.Test;

/** A signed-in session: lost on the server, ended by the user, and the WeChat binding of the account. */
public class SessionTest extends AppTestBase {

    /**
     * Runs before every test, so each test begins with INVESTOR signed in and the server holding
     * that session.
     */
    @Before
    public void signedIn() throws Exception {
        login(INVESTOR, PASSWORD);
    }

    @Test
    public void sessionLostOnTheServerAsksToSignInAgain() throws Exception {
        GqServer.reset(); // the server has forgotten the session
        MainActivity main = meTab(); // the "me" tab refreshes the user: 4032
        // The notice is started from the failed call's callback, so the test polls for a started
        // activity instead of reading it at once.
        waitUntil("the notice", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = started();
        // one notice on top, however many calls are answered 4032
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        // The notice is built by starting the captured intent by hand, so the same intent can be
        // started a second time below to try the other button.
        Login4032Activity notice = start(intent);
        assertTrue(shows(notice, "请先登录"));
        // The local session is already cleared when the notice shows. The me tab drops the user
        // only later, which is why the test waits for its label.
        assertFalse(UserSessionManager.getInstance().isLogin());
        waitUntil("the me tab to drop the user", () -> shows(main, "点击登录"));
        // Confirm closes the notice and leads to LoginActivity. Cancel, on a second copy of the
        // notice, closes it and returns to MainActivity instead.
        click(notice.findViewById(R.id.bt_confirm));
        assertTrue(notice.isFinishing());
        next(LoginActivity.class);
        Login4032Activity again = start(intent);
        click(again.findViewById(R.id.bt_cancel));
        assertTrue(again.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.tv_setting));
        SettingsActivity settings = next(SettingsActivity.class);
        tap(settings.findViewById(R.id.login_out));
        assertFalse(UserSessionManager.getInstance().isLogin());
        // Logout must clear both the session flag and every stored cookie. The call at the end
        // shows the server has ended the session too.
        assertTrue(NetCookieManager.getInstance().getCookieStore().isEmpty());
        // The settings screen closes after a delay, so the clock is moved 1500 ms before checking
        // that it is finishing.
        advance(1500);
        assertTrue(settings.isFinishing());
        assertTrue(shows(main, "点击登录"));
        // the server no longer knows this client
        assertEquals(4032, ApiClient.getUserInfoApi().getBindAccountInfo().execute().body().code);
    }

    @Test
    public void accountScreenShowsTheServersWeChatBindingAndChangesIt() throws Exception {
        // With WeChat installed, tapping the bind label launches the WeChat package, which is
        // checked by package name below.
        installWeChat();
        // unbound on the server since the login: the screen shows the server's state
        synchronized (GqServer.class) {
            GqServer.user(INVESTOR).remove("_unionid");
        }
        tap(meTab().findViewById(R.id.user_name));
        AccountInfoActivity account = next(AccountInfoActivity.class);
        TextView wx = account.findViewById(R.id.wx_bind);
        // The name and the bind label appear only after the account screen's own fetch returns, so
        // the test waits for both.
        waitUntil("the unbound state", () -> shows(account, "王投资") && "绑定".equals(wx.getText().toString()));
        assertFalse(UserSessionManager.getInstance().getUserInfo().account.getWechat());

        tap(wx);
        assertEquals("com.tencent.mm", started().getComponent().getPackageName());
        // A successful WeChat answer with code "another" leads the server to store the union id
        // "uid-another", which the next checks read back on both the server and the local user.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "another");
        waitUntil("the bound state", () -> "解除绑定".equals(wx.getText().toString()));
        assertEquals("uid-another", GqServer.user(INVESTOR).get("_unionid").getAsString());
        assertTrue(UserSessionManager.getInstance().getUserInfo().account.getWechat());
        // Tapping the label again while bound unbinds, which removes _unionid on the server.
        tap(wx);
        waitUntil("the unbound state", () -> "绑定".equals(wx.getText().toString()));
        assertFalse(GqServer.user(INVESTOR).has("_unionid"));
    }

    @Test
    public void aFailedCallBlamesTheServerOnlineAndTheNetworkOffline() {
        SettingsActivity settings = start(new Intent(app(), SettingsActivity.class));
        // the call fails as one to a server that is down does
        prompting(settings).onFailure(ApiClient.getSettingAPI().settingConfig(), new ConnectException("Failed to connect"));
        // While a network is active, a connection failure is blamed on the server.
        assertEquals("服务器已奔走氪星,请稍后重试", prompt());
        // With no active network, the same exception gets the network message. The choice
        // therefore follows connectivity at failure time, not the exception.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        prompting(settings).onFailure(ApiClient.getSettingAPI().settingConfig(), new ConnectException("Failed to connect"));
        assertEquals("网络异常,请检查网络", prompt());
    }

    /** A callback as the screens make them: it prompts over the screen. */
    private static RtCallback<SettingConfig> prompting(SettingsActivity screen) {
        // Both handlers are empty, so any prompt seen comes from RtCallback's own failure handling
        // over the given screen.
        return new RtCallback<SettingConfig>(screen) {
            @Override
            public void onResponse(int httpStatusCode, ApiResponse<SettingConfig> data) {
            }

            @Override
            public void onFailure(String errorString) {
            }
        };
    }
}
