package com.jr36.guquan.session;

import com.jr36.guquan.entity.UserInfoLogin;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.RedHintManager;
import com.jr36.guquan.utils.appdot.sencorsdata.SensorsManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录信息管理。The session is kept in the SAVE_BY_ACCOUNT preference file, so it survives a
 * restart; the server session itself lives in the cookies. Changes are posted as Message2: 1100
 * login, 1102 user info refreshed from the server, 1103 user info changed here, 1104 logout; 1402
 * reloads the project lists after login and logout.
 */
public class UserSessionManager {
    private static final String USER_INFO = "USER_INFO";
    private static final String USER_INFO_LOGIN = "USER_INFO_LOGIN";
    private static UserSessionManager instance;

    private UserInfo userInfo;
    private UserInfoLogin userInfoLogin;

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取本地保存的用户信息, at application start.
     */
    public void initUser() {
        PreferenceUtil preference = PreferenceUtil.get(PreferenceUtil.SaveConfig.SAVE_BY_ACCOUNT);
        userInfo = GsonUtil.parseJson(preference.get(USER_INFO, ""), UserInfo.class);
        userInfoLogin = GsonUtil.parseJson(preference.get(USER_INFO_LOGIN, ""), UserInfoLogin.class);
    }

    /**
     * Stores the ulogin answer as the session and hands its cookies to the WebView.
     */
    public void login(UloginData data) {
        if (data == null) {
            return;
        }
        userInfo = data.user;
        userInfoLogin = UserInfoLogin.copy(data);
        save();
        NetCookieManager.getInstance().sysWebviewCookie();
        SensorsManager.getInstance().login();
        EventBus.getDefault().post(new Message2(1100));
        EventBus.getDefault().post(new Message2(1402));
    }

    /**
     * 退出登录: drops the session, its cookies and the read marks kept for it.
     */
    public void logout() {
        userInfo = null;
        userInfoLogin = null;
        PreferenceUtil.get(PreferenceUtil.SaveConfig.SAVE_BY_ACCOUNT).clear();
        NetCookieManager.getInstance().removeAllCookie();
        SensorsManager.getInstance().logout();
        RedHintManager.clear();
        EventBus.getDefault().post(new Message2(1104));
        EventBus.getDefault().post(new Message2(1402));
    }

    /**
     * Replaces the user with the one the server just sent; ignored when logged out meanwhile.
     */
    public void refreshUserInfo(UserInfo info) {
        if (!isLogin() || info == null) {
            return;
        }
        userInfo = info;
        save();
        EventBus.getDefault().post(new Message2(1102));
    }

    /**
     * Saves changes made to getUserInfo() in place, such as a new avatar or WeChat binding.
     */
    public void refreshPreferenceData() {
        if (!isLogin()) {
            return;
        }
        save();
        EventBus.getDefault().post(new Message2(1103));
    }

    private void save() {
        PreferenceUtil.get(PreferenceUtil.SaveConfig.SAVE_BY_ACCOUNT)
                .put(USER_INFO, GsonUtil.toJson(userInfo))
                .put(USER_INFO_LOGIN, GsonUtil.toJson(userInfoLogin))
                .commit();
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    /**
     * 是否为认证的跟投人 (coinvestorType set by the server).
     */
    public boolean isInverFllower() {
        return isLogin() && userInfo.coinvestorType > 0;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserInfoLogin getUserInfoLogin() {
        return userInfoLogin;
    }

    public String getUserId() {
        return isLogin() ? userInfo.id : null;
    }
}
