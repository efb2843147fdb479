/*
 * Drives each sign-in flow through the real screens against GqServer. The flows are phone code,
 * password, password reset, WeChat login and phone binding, and the agreement pages and zone
 * picker. A test reaches the login screen from the me tab and fills fields through the private
 * helpers. It then checks shown texts, UserSessionManager's session and the user records GqServer
 * keeps. Codes are never hard-coded: askCode reads the code GqServer holds for the phone, and each
 * wrong code is whichever of "000000" or "111111" differs from it. Each step takes its screen from
 * the activity the previous tap started, so steps only work in the order written.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jr36.guquan.geetest.GtDialog;
import com.jr36.guquan.login.util.WeChatAuth;
import com.jr36.guquan.login.view.AssociatedActivity;
import com.jr36.guquan.login.view.ForgotActivity;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.login.view.LoginByAccountActivity;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in: phone code, password, password reset, WeChat (login and phone binding), agreements, zone picker. */
public class LoginTest extends AppTestBase {

    @Test
    public void codeLoginFromMeTabSignsInAndShowsTheUser() {
        // Starts logged out, so the me tab offers the login entry whose tap starts LoginActivity.
        MainActivity main = meTab();
        tap(main, "点击登录");
        LoginActivity login = next(LoginActivity.class);
        // asking for a code without a number sends nothing
        tap(login.findViewById(R.id.login_verification_btn));
        assertTrue(shows(login, "请输入手机号"));
        // The code is read back from GqServer, so the test follows whatever code the server
        // generated.
        String code = askCode(login, R.id.login_phone_edit, R.id.login_verification_btn, INVESTOR);
        // A phone and a code request alone leave the go button disabled until a code is typed.
        assertFalse(login.findViewById(R.id.login_go_btn).isEnabled());
        // This wrong code always differs from the real one: a sent "000000" gets "111111", any
        // other code gets "000000".
        signIn(login, R.id.login_verification_code, R.id.login_go_btn, code.equals("000000") ? "111111" : "000000");
        waitUntil("the server's message", () -> shows(login, "验证码错误"));
        // The rejected code must leave no session behind before the right code is tried.
        assertFalse(UserSessionManager.getInstance().isLogin());
        signIn(login, R.id.login_verification_code, R.id.login_go_btn, code);
        waitUntil("the session", () -> UserSessionManager.getInstance().isLogin());
        assertEquals("王投资", UserSessionManager.getInstance().getUserInfo().name);
        // Time is moved on before the finishing check, because the login screen does not close in
        // the same step the session appears.
        advance(1500);
        assertTrue(login.isFinishing());
        // The MainActivity under the login screen must pick up the new user without being
        // restarted.
        waitUntil("the me tab to show the user", () -> shows(main, "王投资"));
    }

    @Test
    public void threeWrongCodesAskForTheCaptchaWhosePassSendsTheCode() throws Exception {
        LoginActivity login = openLogin();
        String code = askCode(login, R.id.login_phone_edit, R.id.login_verification_btn, INVESTOR);
        // Three wrong codes in a row; after these, the next code request is answered with a
        // captcha instead of a code.
        for (int i = 0; i < 3; i++) {
            signIn(login, R.id.login_verification_code, R.id.login_go_btn, code.equals("000000") ? "111111" : "000000");
        }
        advance(60000); // the resend countdown
        // Past the countdown, this second request shows a GtDialog rather than sending a code.
        tap(login.findViewById(R.id.login_verification_btn));
        waitUntil("the captcha", () -> ShadowDialog.getLatestDialog() instanceof GtDialog);
        GtDialog captcha = (GtDialog) ShadowDialog.getLatestDialog();
        // The captcha page is the web view that is the first child of the dialog's gt_rl
        // container, and its last loaded URL carries the challenge.
        WebView page = (WebView) ((ViewGroup) captcha.findViewById(R.id.gt_rl)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(GqServer.baseUrl() + "geetest/static/appweb/app-index.html?gt=local-captcha&challenge="));
        // the stand-in's page, as the web view gets it: its pass button hands the result it holds to the dialog
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Pulls the object literal assigned to result out of the served HTML; the greedy match
        // ends at the last "});" on that line.
        Matcher result = Pattern.compile("var result = (\\{.*\\});").matcher(html);
        assertTrue(html, result.find());
        ((GtDialog) shadowOf(page).getJavascriptInterface("JSInterface")).gtCallBack("1", result.group(1), "success");
        // idle() runs the work the callback posted, so the dialog is already closed by the next
        // check.
        idle();
        assertFalse(captcha.isShowing());
        // The new code must differ from the first one, which proves the captcha pass caused a
        // fresh send. The null check covers the time before GqServer stores it.
        waitUntil("a new code", () -> GqServer.verifyCode(INVESTOR) != null && !code.equals(GqServer.verifyCode(INVESTOR)));
        signIn(login, R.id.login_verification_code, R.id.login_go_btn, GqServer.verifyCode(INVESTOR));
        waitUntil("the session", () -> UserSessionManager.getInstance().isLogin());
    }

    @Test
    public void passwordLoginShowsTheServersMessageThenSignsIn() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.login_36kr_ll));
        LoginByAccountActivity account = next(LoginByAccountActivity.class);
        type(account, R.id.login_36kr_phone_edit, INVESTOR);
        // A password other than PASSWORD, which GqServer rejects with its message shown on the
        // screen.
        type(account, R.id.login_36kr_pass_code, "654321");
        tap(account.findViewById(R.id.login_36kr_go_btn));
        waitUntil("the server's message", () -> shows(account, "账号或密码错误"));
        assertFalse(UserSessionManager.getInstance().isLogin());
        type(account, R.id.login_36kr_pass_code, PASSWORD);
        tap(account.findViewById(R.id.login_36kr_go_btn));
        waitUntil("the session", () -> UserSessionManager.getInstance().isLogin());
        advance(1500);
        // both login screens close
        assertTrue(account.isFinishing() && login.isFinishing());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordAndSignsIn() {
        tap(openLogin().findViewById(R.id.login_36kr_ll));
        // The forgot link sits on the account-login screen, so the reset flow is reached through
        // that screen.
        tap(next(LoginByAccountActivity.class).findViewById(R.id.login_36kr_forgot_pass));
        ForgotActivity forgot = next(ForgotActivity.class);
        // The reset is done for USER, a different record from INVESTOR, and the code from askCode
        // is typed straight into the reset form.
        type(forgot, R.id.forgot_verification_code, askCode(forgot, R.id.forgot_phone_edit, R.id.forgot_verification_btn, USER));
        type(forgot, R.id.forgot_pass_edit, "new-pass-1");
        tap(forgot.findViewById(R.id.forgot_go_btn));
        waitUntil("the session", () -> UserSessionManager.getInstance().isLogin());
        // GqServer keeps the password under "_password", so this proves the reset reached the
        // server record and not just the session.
        assertEquals("new-pass-1", GqServer.user(USER).get("_password").getAsString());
        assertEquals(USER, UserSessionManager.getInstance().getUserInfo().phone);
        advance(1500);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void weChatLoginWithoutWeChatTellsTheUser() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.login_weixin_ll));
        // Without the WeChat package, a notice is shown and nothing is started, which the empty
        // started-activity queue confirms.
        assertTrue(shows(login, "微信尚未安装"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void weChatLoginOfABoundUserSignsIn() throws Exception {
        // Must come before the tap, or the not-installed branch of the test above is taken.
        installWeChat();
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.login_weixin_ll));
        // The tap's intent must go to the WeChat package and carry a SendAuth request, rebuilt
        // from its extras, with the app's user-info scope.
        Intent toWeChat = started();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(WeChatAuth.SCOPE_USER_INFO, new SendAuth.Req(toWeChat.getExtras()).scope);
        // the user cancels in WeChat: no session, the spinner goes
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertFalse(UserSessionManager.getInstance().isLogin());
        // The latest dialog is the one shown while waiting for WeChat's reply, and a cancel must
        // dismiss it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second attempt is needed after the cancel, since each reply answers one request.
        tap(login.findViewById(R.id.login_weixin_ll));
        started();
        // GqServer already binds the "investor" account to INVESTOR, so this reply leads straight
        // to a session for that phone.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "investor");
        waitUntil("the session", () -> UserSessionManager.getInstance().isLogin());
        assertEquals(INVESTOR, UserSessionManager.getInstance().getUserInfo().phone);
        advance(1500);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhone() throws Exception {
        installWeChat();
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.login_weixin_ll));
        started();
        // "newcomer" has no bound phone, so the app opens the binding screen instead of creating a
        // session.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "newcomer");
        waitUntil("the binding screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        AssociatedActivity bind = next(AssociatedActivity.class);
        waitUntil("the WeChat nickname", () -> shows(bind, "微信用户newcomer"));
        signIn(bind, R.id.ass_phone_verification_code, R.id.ass_phone_go_btn,
                askCode(bind, R.id.ass_phone_phone_edit, R.id.ass_phone_verification_btn, USER));
        waitUntil("the session", () -> UserSessionManager.getInstance().isLogin());
        assertEquals(USER, UserSessionManager.getInstance().getUserInfo().phone);
        // The binding is also checked on the server: USER's record now holds the newcomer
        // account's union id.
        assertEquals("uid-newcomer", GqServer.user(USER).get("_unionid").getAsString());
        advance(1500);
        assertTrue(bind.isFinishing() && login.isFinishing());
    }

    @Test
    public void agreementAndPrivacyOpenTheBundledPages() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.kr_use_web));
        // Each link starts its own WebViewActivity with the bundled asset page in the "url" extra;
        // next takes them in the order they were started.
        assertEquals("file:///android_asset/login/usage_policy.html", next(WebViewActivity.class).getIntent().getStringExtra("url"));
        tap(login.findViewById(R.id.kr_privacy_web));
        assertEquals("file:///android_asset/login/privacy_policy.html", next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void zonePickerShowsThePickedCode() {
        LoginActivity login = openLogin();
        TextView zone = login.findViewById(R.id.login_area_code);
        // "+86" is the default before any pick is made.
        assertEquals("+86", zone.getText().toString());
        tap(zone);
        // The picker is a dialog, so its views are looked up from the dialog window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View wheel = dialog.findViewById(R.id.number_view);
        View hongKong = viewWithText(dialog, "香港(+852)");
        // Scrolls the wheel by the row's top minus its parent's top padding, which puts the
        // "(+852)" row in the wheel's first slot.
        wheel.scrollTo(0, hongKong.getTop() - ((View) hongKong.getParent()).getPaddingTop());
        // OK reads the row the wheel currently shows and writes its code into the zone field.
        click(dialog.findViewById(R.id.ok));
        assertEquals("+852", zone.getText().toString());
    }

    // ---------------------------------------------------------------- steps

    /** The login screen as the "me" tab's header opens it. */
    private static LoginActivity openLogin() {
        tap(meTab(), "点击登录");
        return next(LoginActivity.class);
    }

    /** Types the phone and asks for a code: the one the stand-in sent. */
    private static String askCode(Activity screen, int phoneId, int askId, String phone) {
        // If GqServer already holds a code for the phone, the wait passes at once with that code.
        // The captcha test therefore checks separately that a newer code arrived.
        type(screen, phoneId, phone);
        tap(screen.findViewById(askId));
        waitUntil("the code", () -> GqServer.verifyCode(phone) != null);
        return GqServer.verifyCode(phone);
    }

    private static void signIn(Activity screen, int codeId, int goId, String code) {
        // No waiting here: callers wait for whatever outcome they expect.
        type(screen, codeId, code);
        tap(screen.findViewById(goId));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // idle() runs pending main-thread work, so reactions to the new text finish before the
        // next tap.
        idle();
    }
}
