/*
 * Declares the Retrofit calls for the user's account: updating the avatar with a form-encoded PUT,
 * reading basic user info, binding or unbinding a third-party login, and reading the binding
 * details. All responses are wrapped in ApiResponse, with EmptyResponse for the write calls.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.AccountBindEntity;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface PassportApi {

    /**
     * 更新头像地址
     *
     * @param avatar 头像地址
     * @return
     */
    @FormUrlEncoded
    @PUT(ApiUrls.apiPath + "passport/update")
    Call<ApiResponse<EmptyResponse>> uploadAvatar(@Field("avatar") String avatar);

    /**
     * 基础信息
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "passport/basic")
    Call<ApiResponse<UserInfo>> getBaseUserInfo();

    /**
     * 绑定第三方 app 的登录态
     *
     * @param type        登录类型
     * @param accessToken access_token
     * @param unionId     uid
     * @param openId      openid
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "passport/bind-third")
    Call<ApiResponse<EmptyResponse>> bindByThirdPart(@Field("type") String type,
                                                     @Field("access_token") String accessToken,
                                                     @Field("open_id") String openId,
                                                     @Field("unionid") String unionId);


    /**
     * 解绑第三方 app 的登录态
     *
     * @param type 登录类型
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "passport/unbind-third")
    Call<ApiResponse<EmptyResponse>> unbindByThirdPart(@Field("type") String type);


    /**
     * 获取用户绑定信息
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "passport/account")
    Call<ApiResponse<AccountBindEntity>> getBindAccountInfo();

}
