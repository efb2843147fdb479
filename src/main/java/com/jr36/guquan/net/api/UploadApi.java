package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.SignatureEntity;
import com.jr36.guquan.entity.UploadFileEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * uploadFile takes the whole address (BuildConfigUtil.getUploadUrl()), so it ignores the base URL,
 * and its result is not wrapped in ApiResponse. signatureData posts its first argument as "param".
 */
public interface UploadApi {

    /**
     * 获取上传签名需要post的数据
     *
     * @param len
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "api/mobi-investor/upload/form-api")
    Call<ApiResponse<SignatureEntity>> signatureData(@Field("param") String len, @Field("type") String type);

    /**
     * 文件上传又拍云
     *
     * @param imageFile
     * @param upPolicy
     * @param upSignature
     * @return
     */
    @Multipart
    @POST
    Call<UploadFileEntity> uploadFile(@Url String url, @Part MultipartBody.Part imageFile, @Part("policy") RequestBody upPolicy,
                                      @Part("signature") RequestBody upSignature);
}
