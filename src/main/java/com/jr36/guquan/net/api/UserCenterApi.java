/*
 * Declares the Retrofit calls for the user centre: orders and order deletion, investment
 * disclosures, assets from invested projects, and the user's published and replied topics. The
 * list calls page by page and pageSize, and every response is wrapped in ApiResponse.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.DisclosureEntityDetail;
import com.jr36.guquan.entity.DisclosureEntityPage;
import com.jr36.guquan.entity.InvestedEntityPage;
import com.jr36.guquan.entity.OrderInfoPage;
import com.jr36.guquan.entity.TopicInfoEntityPage;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In myOrder, a null status is left out of the query by Retrofit, so only page and pageSize are
 * sent. deleteOrderById uses the DELETE method, with the order id URL-encoded into the path.
 * disclosureNews and disclosureListById hit the same path; the second only adds cf_id to narrow
 * the results to one project.
 */
public interface UserCenterApi {

    /**
     * 我的订单列表
     *
     * @param page
     * @param len
     * @return
     */
    @GET(ApiUrls.apiPath + "my/orders")
    Call<ApiResponse<OrderInfoPage>> myOrder(@Query("page") int page, @Query("pageSize") int len, @Query("status") String status);

    /**
     * 删除订单
     *
     * @param orderId 订单号
     * @return
     */
    @DELETE(ApiUrls.apiPath + "my/order/{order_id}")
    Call<ApiResponse<EmptyResponse>> deleteOrderById(@Path("order_id") String orderId);

    /**
     * 我的披露
     *
     * @param page
     * @param len
     * @return
     */
    @GET(ApiUrls.apiPath + "my/investment/disclosures")
    Call<ApiResponse<DisclosureEntityPage>> disclosureNews(@Query("page") int page,
                                                           @Query("pageSize") int len);

    /**
     * 根据id查询项目的披露信息
     *
     * @param cfid  项目id
     * @param page
     * @param len
     * @return
     */
    @GET(ApiUrls.apiPath + "my/investment/disclosures")
    Call<ApiResponse<DisclosureEntityPage>> disclosureListById(@Query("cf_id") String cfid,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int len);

    /**
     * dId is URL-encoded into the path and returns one disclosure. Its id is expected to come from
     * an entry in the DisclosureEntityPage lists.
     */
    @GET(ApiUrls.apiPath + "my/investment/disclosure/{dId}")
    Call<ApiResponse<DisclosureEntityDetail>> disclosureDetail(@Path("dId") String dId);

    /**
     * 我的资产(已投项目)
     *
     * @param page
     * @param len
     */
    @GET(ApiUrls.apiPath + "my/assets")
    Call<ApiResponse<InvestedEntityPage>> investedProject(@Query("page") int page, @Query("pageSize") int len);


    /**
     * Returns the topics the user published. It shares TopicInfoEntityPage and its paging with
     * myReplayTopic and differs only in path.
     */
    @GET(ApiUrls.apiPath + "my/topics")
    Call<ApiResponse<TopicInfoEntityPage>> myPublishTopic(@Query("page") int page, @Query("pageSize") int len);

    /**
     * Returns the topics the user replied to, paged the same way as myPublishTopic.
     */
    @GET(ApiUrls.apiPath + "my/replied-topics")
    Call<ApiResponse<TopicInfoEntityPage>> myReplayTopic(@Query("page") int page, @Query("pageSize") int len);
}
