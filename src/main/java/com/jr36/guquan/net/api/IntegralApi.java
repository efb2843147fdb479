/*
 * Declares the Retrofit calls for the points balance, the points history, the coupon catalogue,
 * the user's own coupons and exchanging points for a coupon. All five share apiPath as their
 * prefix.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.CouponDetailEntityPage;
import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralStreamPage;
import com.jr36.guquan.entity.IntegralVoucherPage;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description 积分接口api
 */
public interface IntegralApi {

    @GET(ApiUrls.apiPath + "my/points")
    Call<ApiResponse<IntegralPointEntity>> integralPoints();

    /**
     * The history is paged by page number and size. Other list calls here take no paging
     * arguments.
     */
    @GET(ApiUrls.apiPath + "my/points_record")
    Call<ApiResponse<IntegralStreamPage>> integralStreamList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The same coupon path is used twice: this GET lists coupons, and integralChange POSTs the id
     * and amount form fields to it to make an exchange.
     */
    @GET(ApiUrls.apiPath + "coupon")
    Call<ApiResponse<IntegralVoucherPage>> integralList();

    /**
     * page=1 is fixed in the path, so this call always fetches the first page of the user's
     * coupons.
     */
    @GET(ApiUrls.apiPath + "my/coupon?page=1")
    Call<ApiResponse<CouponDetailEntityPage>> couponList();

    /**
     * 兑换优惠券接口
     *
     * @param id     兑换优惠券的id
     * @param points 需要消耗的积分
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "coupon")
    Call<ApiResponse<EmptyResponse>> integralChange(@Field("id") String id, @Field("amount") int points);
}
