/*
 * Declares the Retrofit calls for the unread message count, the update check, the startup ad, the
 * startup settings and a zip download. The calls that need a platform carry os=android inside
 * their path strings.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.AdvertisingInfoNew;
import com.jr36.guquan.entity.SettingConAppVer;
import com.jr36.guquan.entity.SettingConfig;
import com.jr36.guquan.entity.appmsg.UnReadMsgEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SettingsApi {

    /**
     * 获取消息未读数
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "message/count")
    Call<ApiResponse<UnReadMsgEntity>> messageUnRead();

    /**
     * 检查新版本
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "setting/app_version?os=android")
    Call<ApiResponse<SettingConAppVer>> checkAppUpdate();

    @GET()
    Call<ResponseBody> bbsZipDown(@Url String url);

    /**
     * logo页广告配置
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "setting/startup_ad?os=android")
    Call<ApiResponse<AdvertisingInfoNew>> logoAD();

    /**
     * 初始化时下载的配置
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "settings?os=android")
    Call<ApiResponse<SettingConfig>> settingConfig();
}
