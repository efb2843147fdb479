/*
 * Holds the login screen's model state and runs its three network requests: sending a verification
 * code, logging in by phone, and binding a WeChat account. Each request reports back through the
 * ILogin given to the constructor. Server codes 0 and 4032 both go to a success callback. Any
 * other code, a missing body or a network error goes to onFailure. A 30-second CountDownTimer
 * drives the resend-code button by calling setCodeView every second and once more at the end. The
 * caller must fill the public fields token, open_id and unionid before calling tpuser.
 */
package com.jr36.guquan.login.model.source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.CountDownTimer;

import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.TpuserData;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.ui.base.ApiResponse;

public class LoginImpl {

    public static final int ONETIME = 1000;
    /**
     * Total countdown is 60000 / 2 = 30000 ms, which gives about 30 one-second ticks.
     */
    public static final int ALLTIME = 60000 / 2;

    private ILogin mILogin;
    private TimeCount mTimeCount;
    public String tv_zone;
    public boolean isEmptyName;
    public boolean isEmptyCode;
    public boolean isVoice = false;
    public boolean isLogin = false;
    /**
     * Set while a send-code request is in flight, so repeated taps are dropped until one of its
     * callbacks clears it.
     */
    private boolean isLoadCode = false;

    //验证码登录
    public String verify_code;

    // 微信登录
    private Call mTpuserCall;
    private Call mLoginCall;
    public String token;
    public String open_id;
    public String unionid;
    public String mLoginType;


    public LoginImpl(ILogin iLogin) {
        this.mILogin = iLogin;
        this.mTimeCount = new TimeCount(ALLTIME, ONETIME);
    }

    /**
     * Cancelling first restarts the countdown from the full 30 seconds, even if one is already
     * running.
     */
    public void startTime() {
        mTimeCount.cancel();
        mTimeCount.start();
    }

    public void stopTime() {
        mTimeCount.cancel();
        // cancel does not fire onFinish, so it is called directly to put the code button back into
        // its idle state.
        mTimeCount.onFinish();
    }

    /**
     * True only when both the name flag and the code flag say non-empty; the callers keep those
     * flags current.
     */
    public boolean canLogin() {
        return !isEmptyName && !isEmptyCode;
    }


    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 29400 ms left the button shows "29".
            mILogin.setCodeView(true, millisUntilFinished / ONETIME + "");
        }

        @Override
        public void onFinish() { //计时过程结束
            mILogin.setCodeView(false, null);
        }
    }

    /**
     * The isVoice parameter, not the field, picks "voice" or "sms" delivery; challenge, validate
     * and seccode are passed straight through.
     */
    public void getCode(String mobile, boolean isVoice, String challenge, String validate, String seccode) {
        if (isLoadCode) {
            return;
        }
        isLoadCode = true;
        ApiClient.getLoginNetAPI().sendVerifyCode(mobile, isVoice ? "voice" : "sms", challenge, validate, seccode).enqueue(new Callback<ApiResponse<SendVerifyCode>>() {
            @Override
            public void onResponse(Call<ApiResponse<SendVerifyCode>> call, Response<ApiResponse<SendVerifyCode>> response) {
                // Cleared in both callbacks, so a finished or failed request lets the next getCode
                // through.
                isLoadCode = false;
                if (null != response && null != response.body()) {
                    if (response.body().code == 0 || response.body().code == 4032) {
                        mILogin.onSuccess(response.body().data, response.body().code, response.body().msg);
                    } else {
                        mILogin.onFailure(response.body().msg);
                    }
                } else {
                    mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<SendVerifyCode>> call, Throwable e) {
                isLoadCode = false;
                mILogin.onFailure("网络异常,请检查网络");
            }
        });
    }


    public void login(String tv_zone, String mobile, String verify_code, String voice_code, String merchant_id,
                      String type, String open_id, String open_token, String ssid) {
        // Cancelling the earlier login keeps only the latest request live; the cancelled call's
        // onFailure then returns silently because isCanceled is true.
        if (null != mLoginCall) {
            mLoginCall.cancel();
        }
        mLoginCall = ApiClient.getLoginNetAPI().ulogin(tv_zone, mobile, null, verify_code, null, voice_code,
                merchant_id, type, open_id, open_token, ssid);
        mLoginCall.enqueue(new Callback<ApiResponse<UloginData>>() {
            @Override
            public void onResponse(Call<ApiResponse<UloginData>> call, Response<ApiResponse<UloginData>> response) {
                if (null != response && null != response.body()) {
                    if (response.body().code == 0 || response.body().code == 4032) {
                        mILogin.onSuccess(response.body().data, response.body().code);
                    } else {
                        mILogin.onFailure(response.body().msg);
                    }
                } else {
                    mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UloginData>> call, Throwable e) {
                if (call.isCanceled()) {
                    return;
                }
                mILogin.onFailure("网络异常,请检查网络");
            }
        });
    }

    public void tpuser() {
        if (null != mTpuserCall) {
            mTpuserCall.cancel();
        }
        // token, open_id and unionid are read from fields, so they must be set before this runs;
        // the fourth argument is always null.
        mTpuserCall = ApiClient.getLoginNetAPI().tpuser("WECHAT", token, open_id, null, unionid);
        mTpuserCall.enqueue(new Callback<ApiResponse<TpuserData>>() {
            @Override
            public void onResponse(Call<ApiResponse<TpuserData>> call, Response<ApiResponse<TpuserData>> response) {
                // isLogin is reset whenever a response arrives, whether it succeeded or not.
                isLogin = false;

                if (null != response && null != response.body()) {
                    if (response.body().code == 0 || response.body().code == 4032) {
                        // A success code with no data is still reported as a failure, because
                        // onTpuserSuccess needs the data.
                        if (response.body().data == null) {
                            mILogin.onFailure("数据异常，请重试");
                            return;
                        }
                        mILogin.onTpuserSuccess(response.body().data, response.body().code);
                    } else {
                        mILogin.onFailure(response.body().msg);
                    }
                } else {
                    mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<TpuserData>> call, Throwable e) {
                // A call cancelled by a newer tpuser leaves isLogin unchanged and shows no error.
                if (call.isCanceled()) {
                    return;
                }
                isLogin = false;
                mILogin.onFailure("网络异常,请检查网络");
            }
        });
    }

}
