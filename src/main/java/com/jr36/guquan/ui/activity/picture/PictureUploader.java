/*
 * Uploads one file in two network calls and reports the outcome through UploadCallback.
 * getSignatureData sends a policy with a five-minute expiry to be signed. Only when the response
 * carries a non-empty policy and signature does it call uploadPicture, which posts the file as
 * multipart with both values to BuildConfigUtil's upload URL. Success reports ApiUrls.picUrl
 * joined with the returned path, and every failure path reports a message instead.
 */
package com.jr36.guquan.ui.activity.picture;

import com.jr36.guquan.entity.SignatureEntity;
import com.jr36.guquan.entity.UploadFileEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.BuildConfigUtil;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.utils.CommonUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PictureUploader {
    UploadCallback callback;
    File file;
    public PictureUploader(UploadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    public void getSignatureData() {
        String oprKey = "pic";
        long time = System.currentTimeMillis();
        // Policy expires five minutes from now, in seconds
        time += 1000 * 60 * 5;
        // The policy JSON is built by string concatenation and sent with oprKey "pic" to
        // signatureData.
        String policyStr = "{\"bucket\":\"YOUR_BUCKET_NAME\",\"expiration\":" + time / 1000 + ",\"save-key\":\"/{filemd5}\"}";
        ApiClient.getUploadPictureAPI().signatureData(policyStr, oprKey)
                .enqueue(new RtCallback<SignatureEntity>() {
                    @Override
                    public void onResponse(int i, ApiResponse<SignatureEntity> res) {
                        // A null response, a non-zero code or missing data each end in uploadFail,
                        // and no upload is made.
                        if (res == null || res.code != 0 || res.data == null) {
                            if (callback != null) {
                                callback.uploadFail("上传头像失败!");
                            }
                            return;
                        }

                        // The file is checked only after the signature call returns, so a null
                        // file still costs one request.
                        if(file == null) {
                            callback.uploadFail("所要上传的图片文件未找到");
                            return;
                        }

                        SignatureEntity entity = res.data;
                        // A blank policy or signature, as judged by CommonUtil.isOneEmpty, stops
                        // the upload.
                        if (CommonUtil.isOneEmpty(entity.policy, entity.signature)) {
                            callback.uploadFail("数据异常，请重新尝试");
                            return;
                        }
                        uploadPicture(entity.policy, entity.signature);
                    }

                    @Override
                    public void onFailure(String s) {
                        if (callback != null) {
                            callback.uploadFail("上传头像失败!");
                        }
                    }
                });
    }

    private void uploadPicture(String data, String sign) {
        // The file goes in a form part named "file" with its own name; policy and signature are
        // sent as parts with no media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody policy = RequestBody.create(null, data);
        RequestBody signature = RequestBody.create(null, sign);
        ApiClient.getUploadPictureAPI().uploadFile(BuildConfigUtil.getUploadUrl(), body, policy, signature)
                .enqueue(new Callback<UploadFileEntity>() {
                    @Override
                    public void onResponse(Call<UploadFileEntity> apiCall, Response<UploadFileEntity> response) {
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors also
                        // take this failure path.
                        if (response == null || response.body() == null) {
                            if (callback != null) {
                                callback.uploadFail("上传失败!");
                            }
                            return;
                        }
                        // The returned url is a path that is appended to the picture host.
                        String picUrl = ApiUrls.picUrl + response.body().url;
                        if (callback != null) {
                            callback.uploadSuccess(picUrl);
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadFileEntity> apiCall, Throwable throwable) {
                        if (callback != null) {
                            callback.uploadFail("上传失败!");
                        }
                    }
                });
    }
}
