/*
 * Logs in a user whose account is bound, in two network steps. loginToGq looks up the uitoken
 * cookie and posts it to the login API. On a zero response code it moves to getUserInfo, which
 * fetches the basic user info and retries on failure. Each path ends in onSuccess with the fetched
 * user or in onFailure on the listener.
 */
package com.jr36.guquan.login.model.source;

import com.jr36.guquan.e.ListUtils;
import com.jr36.guquan.entity.UserInfo;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.ui.base.ApiResponse;

import java.net.HttpCookie;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用于已绑定账号的用户登录的过程
 */
public class LoginToGqImpl {

    ILoginToGq iLoginToGq;
    /**
     * Guards getUserInfo so only one info request is in flight at a time. Both callbacks clear it
     * before retrying; otherwise the retry call would be skipped.
     */
    boolean refreshing;
    /**
     * Kept on the instance. Because retries are allowed only while it is below 4, getUserInfo
     * makes at most five requests over the object's life: the first one plus four retries.
     */
    int retryCount = 0;

    public LoginToGqImpl(ILoginToGq iLoginToGq) {
        this.iLoginToGq = iLoginToGq;
    }

    public void loginToGq() {
        // Scans the shared cookie store for the first cookie named uitoken; its value is the token
        // sent to the login API.
        List<HttpCookie> cookieList = NetCookieManager.getInstance().getCookieStore();
        String token = null;
        if (!ListUtils.isEmpty(cookieList)) {
            for (HttpCookie cookie : cookieList) {
                if ("uitoken".equals(cookie.getName())) {
                    token = cookie.getValue();
                    break;
                }
            }
        }

        // When ListUtils.isEmpty reports no token, no request is made and the listener fails at
        // once.
        if (ListUtils.isEmpty(token)) {
            iLoginToGq.onFailure();
        } else {
            ApiClient.getLoginToGqAPI().loginToGq(token).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Only a body with code 0 counts as logged in; a null body or any other code
                    // fails.
                    if (response.body() != null && response.body().code == 0) {
                        getUserInfo();
                    } else {
                        iLoginToGq.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    iLoginToGq.onFailure();
                }
            });
        }
    }

    private void getUserInfo() {
        if (!refreshing) {
            refreshing = true;
            RtCallback<UserInfo> callback = new RtCallback<UserInfo>() {
                @Override
                public void onResponse(int statusId, ApiResponse<UserInfo> response) {
                    refreshing = false;
                    if (response.getCode() == 0 && response.getData() != null) {
                        iLoginToGq.onSuccess(response.data);
                    } else {
                        if (retryCount < 4) {
                            retryCount++;
                            getUserInfo();
                        } else {
                            iLoginToGq.onFailure();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    refreshing = false;
                    if (retryCount < 4) {
                        retryCount++;
                        getUserInfo();
                    } else {
                        iLoginToGq.onFailure();
                    }
                }
            };
            ApiClient.getKrAPI().getBaseUserInfo().enqueue(callback);
        }
    }
}
