/*
 * Runs the WeChat OAuth exchange through the project's Retrofit client in two steps. getWXToken
 * trades an authorization code for an access token and caches the token, openid and unionid on the
 * shared instance. getUserInfo then uses those cached values to fetch the profile. Each step
 * cancels its own previous pending call, and failure callbacks are skipped for cancelled calls, so
 * only the newest request reports.
 */
package com.jr36.guquan.login.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.jr36.guquan.interfaces.wechat.InteractionCallback;
import com.jr36.guquan.interfaces.wechat.WeChatLoginCallback;
import com.jr36.guquan.login.model.WXAccessToken;
import com.jr36.guquan.login.model.WXUserInfo;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.vellarex.share.wxchat.WXDelegateImpl;

public class WeChatAuth {
    public static final String WEIXIN_STATE = "WEIXINSTATE_INVESTMENT";
    public static final String SCOPE_USER_INFO = "snsapi_userinfo";
    public String accessToken;
    public String openId;
    public String unionId;
    /**
     * Created lazily by getInstance and shared by both steps, so the cached token carries over
     * from one to the other.
     */
    private static WeChatAuth instance;
    private Call tokenCall;
    private Call userInfoCall;

    private WeChatAuth() {
    }

    public static WeChatAuth getInstance() {
        if (instance == null) {
            instance = new WeChatAuth();
        }
        return instance;
    }

    /**
     * Returns silently on a null callback, before touching any pending call.
     */
    public void getWXToken(String code, final WeChatLoginCallback callback) {
        if (callback == null) {
            return;
        }
        if (null != tokenCall) {
            tokenCall.cancel();
        }

        // Authorization-code grant URL built from the configured base, the delegate's app id and
        // secret, and the given code.
        String url = com.jr36.guquan.net.util.BuildConfigUtil.getWeChatUrl() + "sns/oauth2/access_token?appid="
                + WXDelegateImpl.getInstance().getAppid() + "&secret="
                + WXDelegateImpl.getInstance().getAppsecret()
                + "&code=" + code
                + "&grant_type=authorization_code";

        tokenCall = ApiClient.getLoginNetAPI().weChatToken(url);
        tokenCall.enqueue(new Callback<WXAccessToken>() {
            @Override
            public void onResponse(Call<WXAccessToken> call, Response<WXAccessToken> response) {
                if (response == null || response.body() == null) {
                    callback.onWeChatFailure("授权失败");
                } else if (response.body().errcode != null && !"0".equals(response.body().errcode)) {
                    callback.onWeChatFailure("授权失败 " + response.body().errmsg);
                } else {
                    WXAccessToken accessTokenEntity = response.body();
                    // Cached because getUserInfo reads these fields instead of taking parameters.
                    accessToken = accessTokenEntity.access_token;
                    openId = accessTokenEntity.openid;
                    unionId = accessTokenEntity.unionid;
                    // The fourth argument is always null here.
                    callback.onWeChatSuccess(accessTokenEntity.access_token, accessTokenEntity.openid, accessTokenEntity.unionid, null);
                }
            }

            @Override
            public void onFailure(Call<WXAccessToken> call, Throwable t) {
                // A call cancelled by a newer request ends here; skipping it leaves the newer
                // request's result as the only report.
                if (!call.isCanceled()) {
                    callback.onWeChatFailure("授权失败");
                }
            }
        });
    }

    /**
     * Precondition: getWXToken has succeeded. Otherwise accessToken and openId are null and are
     * concatenated as the text "null".
     */
    public void getUserInfo(final InteractionCallback callback) {
        // Cancels the previous request even when the callback checked below is null.
        if (null != userInfoCall) {
            userInfoCall.cancel();
        }

        // access_token=ACCESS_TOKEN&openid=OPENID
        String url =com.jr36.guquan.net.util.BuildConfigUtil.getWeChatUrl() + "sns/userinfo"
                + "?access_token=" + accessToken
                + "&openid=" + openId;

        if (null == callback) {
            return;
        }

        userInfoCall = ApiClient.getLoginNetAPI().weChatUserInfo(url);
        userInfoCall.enqueue(new Callback<WXUserInfo>() {
            @Override
            public void onResponse(Call<WXUserInfo> call, Response<WXUserInfo> response) {
                if (response == null || response.body() == null) {
                    callback.onFailure("授权失败");
                } else {
                    WXUserInfo userInfo = response.body();
                    // errcode is compared numerically here, so only 0 means success, unlike the
                    // string check in getWXToken.
                    if (userInfo.errcode != 0) {
                        callback.onFailure("授权失败 " + userInfo.errmsg);
                    } else {
                        // The second argument is always null.
                        callback.onSuccess(userInfo, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WXUserInfo> call, Throwable t) {
                // Skips calls cancelled by a newer getUserInfo, so only the latest one reports.
                if (!call.isCanceled()) {
                    callback.onFailure("授权失败");
                }
            }
        });
    }
}
