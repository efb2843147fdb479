/*
 * Base Retrofit callback for bodies wrapped in ApiResponse. It shows a prompt dialog for error
 * codes or failures and opens the login screen on 4032 or 401. It then hands the result to the
 * subclass through the two abstract methods. Cancelled calls are dropped silently. The context is
 * kept only for showing the prompt and is cleared after the first callback, so each instance
 * serves one call.
 */
package com.jr36.guquan.net.retrofit.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jr36.guquan.media.ForegroundUtil;
import com.jr36.guquan.media.NetworkUtil;
import com.jr36.guquan.net.util.HttpConstant;
import com.jr36.guquan.ui.activity.Login4032Activity;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.widget.prompt.PromptDialog;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.net.UnknownHostException;

public abstract class RtCallback<T> implements Callback<ApiResponse<T>> {

    private Context context;

    public RtCallback() {
    }

    public RtCallback(View view) {
        this.context = view != null ? view.getContext() : null;
    }

    public RtCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // Returning here means neither abstract method runs for a cancelled call, so subclasses
        // cannot count on one of them always being called.
        if (call.isCanceled()) return;
        // Retrofit leaves body() null for non-2xx HTTP statuses, so those responses take the else
        // branch and are reported as a request error.
        ApiResponse apiResponse = response != null && response.body() != null ? response.body() : null;
        if (apiResponse != null) {
            // Code 0 shows nothing. In the other cases the message is shown, and for 4032 and 401
            // the login screen is opened first. In every case the subclass still gets onResponse
            // with the whole body, so it must check data.code itself.
            switch (apiResponse.code) {
                case 4032: // 未登录
                case 401:
                    Login4032Activity.start(apiResponse.msg);
                    showToast(apiResponse.msg);
                    break;
                case 0:
                    break;
                default:
                    showToast(apiResponse.msg); // 其它的错误信息
                    break;
            }
            onResponse(response.code(), response.body());
        } else {
            showToast(HttpConstant.REQUEST_ERROR);
            onFailure(HttpConstant.REQUEST_ERROR);
        }
        // Dropping the context releases the Activity once the call is handled; any later callback
        // on this instance can no longer show a prompt.
        context = null;
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        if (call.isCanceled()) return;
        String msg = null;
        // An UnknownHostException, or NetworkUtil reporting no connection, picks the network
        // message; any other failure picks the server message.
        if (t instanceof UnknownHostException || !NetworkUtil.hasInternet(UIUtil.getContext())) {
            msg = HttpConstant.NETWORK_NOT_CONNECT;
        } else {
            msg = HttpConstant.RESPONSE_ERROR;
        }
        showToast(msg);
        // The user sees the fixed message chosen above, while the subclass gets the throwable's
        // own message, which may be null.
        onFailure(t == null ? new Throwable("未知错误").getMessage() : t.getMessage());
        context = null;
    }

    private void showToast(String message) {
        // A prompt appears only for a non-empty message on an unfinished Activity while the app is
        // in the foreground; a non-Activity context, or the no-argument constructor, shows
        // nothing.
        if (CommonUtil.isEmpty(message) ||
                context == null ||
                !(context instanceof Activity) ||
                ((Activity) context).isFinishing() ||
                ForegroundUtil.isApplicationBroughtToBackground(context)) return;
        PromptDialog.make(context, message).show();
    }

    /**
     * 当服务器请求成功，返回数据
     */
    public abstract void onResponse(int httpStatusCode, ApiResponse<T> data);

    /**
     * 请求失败如断网
     */
    public abstract void onFailure(String errorString);
}
