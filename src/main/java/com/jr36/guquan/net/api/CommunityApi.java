/*
 * Declares the Retrofit calls for the investment-demand feed, the forum sections and topics, and
 * banners. Every path is apiPath plus a suffix, resolved against the Retrofit base URL, and every
 * response is wrapped in ApiResponse. homeFeeds pages by a string offset, while
 * requestForumByCategory pages by page number and size.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.DiscoverRoundPicInfo;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.entity.ForumEntityListPage;
import com.jr36.guquan.entity.ForumEntityPage;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description 社区api
 */

public interface CommunityApi {

    /**
     * here to post investment 需求论坛列表
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "post-investment/feeds")
    Call<ApiResponse<List<NewsEntity>>> homeFeeds(@Query("offset") String offset,
                                                  @Query("my_project") String myProject,
                                                  @Query("cf_id") String cfId);

    /**
     * Takes no parameters and returns every section as a single list.
     */
    @GET(ApiUrls.apiPath + "forum/all-sections")
    Call<ApiResponse<List<ForumEntity>>> requestCategory();

    @GET(ApiUrls.apiPath + "forum/topics")
    Call<ApiResponse<ForumEntityListPage>> requestForumByCategory(@Query("page") int page, @Query("pageSize") int size,
                                                                  @Query("section_id") String categoryId);

    /**
     * 论坛首页: the hot, project and common sections.
     */
    @GET(ApiUrls.apiPath + "forum/sections")
    Call<ApiResponse<ForumEntityPage>> requestForum();

    /**
     * 轮播图 of one banner position, e.g. 102 on the forum tab.
     */
    @GET(ApiUrls.apiPath + "banner")
    Call<ApiResponse<List<DiscoverRoundPicInfo>>> disBanner(@Query("position") int position);
}
