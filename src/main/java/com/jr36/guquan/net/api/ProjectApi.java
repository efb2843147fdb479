/*
 * Declares the Retrofit calls for crowd-funding projects: paged lists, search by status and tag,
 * detail, following and unfollowing, operation status, and the user's followed projects. List
 * calls return ActionsEntity inside ApiResponse.
 */
package com.jr36.guquan.net.api;

import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.entity.ProjectOperationPage;
import com.jr36.guquan.entity.project.ProjectDetailInfo;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The two investList overloads hit the same path. The second adds a tag query, and Retrofit drops
 * it when null, so a null tag gives the same request as the first overload. followProject and
 * unFollowProject each post a single cf_id form field, and cfId in projectDetail is URL-encoded
 * into the path. projectStatus carries its type=operation_list query inside the path string.
 * myFollowProject sends my_followed as an int alongside page and pageSize.
 */
public interface ProjectApi {

    /**
     * here to get invest list
     *
     * @param status
     * @param page
     * @param len
     * @return
     */
    @GET(ApiUrls.apiPath + "crowd-funding")
    Call<ApiResponse<ActionsEntity>> investList(@Query("status") String status,
                                                @Query("page") int page,
                                                @Query("pageSize") int len);

    /**
     * here to get invest list
     *
     * @param status
     * @param tag
     * @param page
     * @param len
     * @return
     */
    @GET(ApiUrls.apiPath + "crowd-funding")
    Call<ApiResponse<ActionsEntity>> investList(@Query("status") String status,
                                                @Query("tag") String tag,
                                                @Query("page") int page,
                                                @Query("pageSize") int len);

    /**
     * 项目详情
     *
     * @param cfId
     * @return
     */
    @GET(ApiUrls.apiPath + "crowd-funding/{cfid}")
    Call<ApiResponse<ProjectDetailInfo>> projectDetail(@Path("cfid") String cfId);

    /**
     * 关注项目
     *
     * @param cfId project id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "my/follow-cf")
    Call<ApiResponse<EmptyResponse>> followProject(@Field("cf_id") String cfId);

    /**
     * 取消关注项目
     *
     * @param cfId project id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrls.apiPath + "my/unfollow-cf")
    Call<ApiResponse<EmptyResponse>> unFollowProject(@Field("cf_id") String cfId);

    /**
     * 获取项目状态列表
     */
    @GET(ApiUrls.apiPath + "crowd-funding/overview?type=operation_list")
    Call<ApiResponse<ProjectOperationPage>> projectStatus();

    /**
     * 我的收藏项目列表
     *
     * @return
     */
    @GET(ApiUrls.apiPath + "my/followed-cfs")
    Call<ApiResponse<ActionsEntity>> myFollowProject(@Query("page") int page, @Query("pageSize") int pageSize, @Query("my_followed") int followed);

}
