/*
 * Lazily creates and caches one Retrofit service proxy per API interface so the whole app shares
 * them. Each static getter passes its field to getAPI, which builds a proxy from the shared
 * Retrofit in RetrofitHolder only while that field is still null. The getter then stores the
 * result back, so later calls reuse the same proxy. The enum constant INSTANCE is not used by
 * these statics; all cached state lives in the static fields.
 */
package com.jr36.guquan.net.retrofit;

import com.jr36.guquan.login.api.LoginApi;
import com.jr36.guquan.net.api.CommunityApi;
import com.jr36.guquan.net.api.DashboardApi;
import com.jr36.guquan.net.api.IntegralApi;
import com.jr36.guquan.net.api.InvestApi;
import com.jr36.guquan.net.api.PassportApi;
import com.jr36.guquan.net.api.ProjectApi;
import com.jr36.guquan.net.api.RawRequestApi;
import com.jr36.guquan.net.api.SearchApi;
import com.jr36.guquan.net.api.SettingsApi;
import com.jr36.guquan.net.api.UploadApi;
import com.jr36.guquan.net.api.UserCenterApi;

public enum ApiClient {
    INSTANCE;

    // 已创建则复用, 否则由 Retrofit 创建
    public static <T> T getAPI(T api, Class<T> cls) {
        // Java passes the reference by value, so a newly created proxy reaches the cache only
        // because every getter assigns the return value back to its field; without that assignment
        // a new proxy would be built on every call.
        if (api == null) {
            api = RetrofitHolder.INSTANCE.getRetrofit().create(cls);
        }
        return api;
    }

    /**
     * Each field starts null and is filled by its getter on first use. The field names don't
     * always match the interface they hold (investApi holds a ProjectApi, projectApi an
     * InvestApi), so go by the declared type.
     */
    private static DashboardApi homeApi;
    private static SearchApi searchApi;
    private static ProjectApi investApi;
    private static SettingsApi settingApi;
    private static CommunityApi forumApi;
    private static RawRequestApi webviewRequestApi;
    private static UserCenterApi myApi;
    private static InvestApi projectApi;
    private static IntegralApi integralApi;
    private static LoginApi loginNetApi;
    private static PassportApi userInfoApi;
    private static UploadApi uploadPictureApi;

    // 首页
    public static DashboardApi getHomeApi() {
        homeApi = getAPI(homeApi, DashboardApi.class);
        return homeApi;
    }

    // 搜索
    public static SearchApi getSearchAPI() {
        searchApi = getAPI(searchApi, SearchApi.class);
        return searchApi;
    }

    public static ProjectApi getInvestAPI() {
        investApi = getAPI(investApi, ProjectApi.class);
        return investApi;
    }

    // setting
    public static SettingsApi getSettingAPI() {
        settingApi = getAPI(settingApi, SettingsApi.class);
        return settingApi;
    }

    public static CommunityApi getForumAPI() {
        forumApi = getAPI(forumApi, CommunityApi.class);
        return forumApi;
    }

    public static RawRequestApi getWebviewRequestAPI() {
        webviewRequestApi = getAPI(webviewRequestApi, RawRequestApi.class);
        return webviewRequestApi;
    }

    // 我的
    public static UserCenterApi getMyAPI() {
        myApi = getAPI(myApi, UserCenterApi.class);
        return myApi;
    }

    public static InvestApi getProjectAPI() {
        projectApi = getAPI(projectApi, InvestApi.class);
        return projectApi;
    }

    // 积分
    public static IntegralApi getIntegralAPI() {
        integralApi = getAPI(integralApi, IntegralApi.class);
        return integralApi;
    }

    // 登录
    public static LoginApi getLoginNetAPI() {
        loginNetApi = getAPI(loginNetApi, LoginApi.class);
        return loginNetApi;
    }

    public static PassportApi getUserInfoApi() {
        userInfoApi = getAPI(userInfoApi, PassportApi.class);
        return userInfoApi;
    }

    // 上传图片
    public static UploadApi getUploadPictureAPI() {
        uploadPictureApi = getAPI(uploadPictureApi, UploadApi.class);
        return uploadPictureApi;
    }
}
