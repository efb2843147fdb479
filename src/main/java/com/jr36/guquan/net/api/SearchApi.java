/*
 * Declares the keyword search over crowd-funding projects, paged by page and pageSize.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit URL-encodes the keyword. Results use the same ActionsEntity shape as ProjectApi's list
 * calls.
 */
public interface SearchApi {

    /**
     * 搜索
     *
     * @param keyword
     * @param page
     * @param len
     * @return
     */
    @GET(ApiUrls.apiPath + "crowd-funding/search")
    Call<ApiResponse<ActionsEntity>> search(@Query("keyword") String keyword,
                                            @Query("page") int page,
                                            @Query("pageSize") int len);
}
