/*
 * Retrofit interface for the passport login endpoints, plus two WeChat calls that take full URLs.
 * Each form method posts url-encoded fields and returns a Call wrapping ApiResponse with its data
 * type; the caller must execute or enqueue it. The three values from VerifyCallback.success go
 * into the geetest_challenge, geetest_validate and geetest_seccode fields of sendVerifyCode and
 * ulogin.
 */
package com.jr36.guquan.login.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.jr36.guquan.login.model.FindByTokenData;
import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.TpuserData;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.login.model.WXAccessToken;
import com.jr36.guquan.login.model.WXUserInfo;
import com.jr36.guquan.ui.base.ApiResponse;

/**
 * 登录Api
 */
public interface LoginApi {

    /**
     * Looks up an account by a third-party access token and open id, sent along with the login
     * type and app id.
     */
    @POST("api/passport/v1/find_by_token")
    @FormUrlEncoded
    Call<ApiResponse<FindByTokenData>> findByToken(
            @Field("loginType") String loginType,
            @Field("access_token") String accessToken,
            @Field("open_id") String openId,
            @Field("app_id") String appId);

    /**
     * Requests a verification code for the phone over the given channel; the geetest fields carry
     * the values from a passed verification.
     */
    @POST("mobile/v2/passport/verify-code")
    @FormUrlEncoded
    Call<ApiResponse<SendVerifyCode>> sendVerifyCode(
            @Field("phone") String phone,
            @Field("channel") String channel,
            @Field("geetest_challenge") String geetestChallenge,
            @Field("geetest_validate") String geetestValidate,
            @Field("geetest_seccode") String geetestSeccode);

    /**
     * A single login endpoint whose method is chosen by type. Fields the chosen type does not use
     * may be null, and Retrofit leaves null fields out of the form body.
     */
    @POST("mobile/v2/passport/ulogin")
    @FormUrlEncoded
    Call<ApiResponse<UloginData>> ulogin(@Field("type") String type,
                                                       @Field("phone") String phone,
                                                       @Field("email") String email,
                                                       @Field("verify_code") String verifyCode,
                                                       @Field("password") String password,
                                                       @Field("token") String token,
                                                       @Field("open_id") String openId,
                                                       @Field("unionid") String unionId,
                                                       @Field("geetest_challenge") String geetestChallenge,
                                                       @Field("geetest_validate") String geetestValidate,
                                                       @Field("geetest_seccode") String geetestSeccode);

    /**
     * Posts third-party credentials, including the unionid, and returns TpuserData.
     */
    @POST("mobile/v2/passport/tpuser")
    @FormUrlEncoded
    Call<ApiResponse<TpuserData>> tpuser(
            @Field("loginType") String loginType,
            @Field("access_token") String accessToken,
            @Field("open_id") String open_id,
            @Field("app_id") String app_id,
            @Field("unionid") String unionid);

    /**
     * The ApiResponse has no type argument, so no typed data payload is parsed for a reset.
     */
    @POST("mobile/v2/passport/reset-pwd")
    @FormUrlEncoded
    Call<ApiResponse> reset(@Field("type") String type,
                               @Field("phone") String phone,
                               @Field("verify_code") String verifyCode,
                               @Field("password") String passwrod);

    /**
     * Fetches the current user's basic info as UserInfo, with no parameters.
     */
    @GET("mobile/v2/passport/basic")
    Call<ApiResponse<UserInfo>> getUserInfo();


    @GET
    Call<WXAccessToken> weChatToken(@Url String path);

    /**
     * Like weChatToken, this parses its body directly into WXUserInfo.
     */
    @GET
    Call<WXUserInfo> weChatUserInfo(@Url String path);


}
