/*
 * Declares the Retrofit calls for a project's news feed and for submitting an investment intent
 * form.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * cfId fills the {cfid} path segment in projectDyna and the cf_id form field in commitIntent.
 * Retrofit URL-encodes path values. The amount is an int, so it is always sent as plain decimal
 * digits.
 */
public interface InvestApi {

    /**
     * 查询项目动态列表
     *
     * @param cfId
     * @param offset
     * @return
     */
    @GET(ApiUrls.apiPath + "crowd-funding/{cfid}/feeds")
    Call<ApiResponse<List<NewsEntity>>> projectDyna(@Path("cfid") String cfId,
                                                    @Query("offset") String offset);

    /**
     * 投资意向
     * 类型必须是纯数字
     *
     * @param phone
     * @param name
     * @param amount
     * @param cfId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "investment_intent")
    Call<ApiResponse<EmptyResponse>> commitIntent(@Field("phone") String phone,
                                                  @Field("name") String name,
                                                  @Field("amount") int amount,
                                                  @Field("cf_id") String cfId);
}
