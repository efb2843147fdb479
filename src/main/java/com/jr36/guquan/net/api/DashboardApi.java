/*
 * Declares the Retrofit calls for the home screen's header data and its news feed, both wrapped in
 * ApiResponse.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.HomeEntity;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DashboardApi {

    /**
     * 首页头部数据
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "dashboard/general")
    Call<ApiResponse<HomeEntity>> homeHeader();
    /**
     * The feed pages by a string offset rather than a page number. Retrofit drops the offset
     * parameter when it is null.
     */
    @GET(ApiUrls.apiPath + "dashboard/feeds")
    Call<ApiResponse<List<NewsEntity>>> homeFeeds(@Query("offset") String offset);

}
