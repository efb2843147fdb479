/*
 * Drives a phone-verification login screen through an ILogin listener: it requests SMS or voice
 * codes, runs a 30-second resend countdown and submits the login call. Every network reply ends in
 * exactly one ILogin callback. Server code 0 or 4032 gives onSuccess. An empty body or a transport
 * error gives onFailure with a fixed message, and any other code gives onFailure with the server's
 * message. The screen owns the public fields, and canLogin reads only the two empty flags, which
 * no method here sets.
 */
package com.jr36.guquan.login.model.source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.CountDownTimer;

import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.ui.base.ApiResponse;

public class AssociatedImpl {
    /**
     * Total countdown and tick interval in milliseconds: one-second ticks over 30 seconds.
     */
    public static final int ALLTIME = 30 * 1000;
    public static final int ONETIME = 1000;
    public String verify_code;
    public String tv_zone;
    public boolean isEmptyName;
    public boolean isEmptyCode;
    public boolean isVoice;
    public boolean isLogin;

    private ILogin mILogin;
    private CodeCountdownTimer mTimeCount;
    /**
     * True while a send-code request is in flight; getCode ignores further calls until one of its
     * callbacks clears it.
     */
    private boolean isLoadCode;

    public String mLoginType;

    public String open_id;
    public String unionid;
    public String token;


    public AssociatedImpl(ILogin login) {
        this.mILogin = login;
        mTimeCount = new CodeCountdownTimer(ALLTIME, ONETIME);
    }

    public void startTime() {
        // Cancelling first makes a repeated call restart from the full 30 seconds.
        mTimeCount.cancel();
        mTimeCount.start();
    }

    public void stopTime() {
        mTimeCount.cancel();
        // A CountDownTimer's cancel() does not fire onFinish, so onFinish is called directly to
        // reset the code view at once.
        mTimeCount.onFinish();
    }

    /**
     * True only when both flags are false; both default to false here, so it returns true until
     * the caller sets them.
     */
    public boolean canLogin() {
        if (!isEmptyName && !isEmptyCode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The isVoice parameter picks the channel, "voice" or "sms", and the field of the same name is
     * not read. The challenge values pass through unchanged.
     */
    public void getCode(String account, boolean isVoice, String challenge, String gt, String success) {
        //查询验证码
        if (!isLoadCode) {
            isLoadCode = true;
            ApiClient.getLoginNetAPI().sendVerifyCode(account, isVoice ? "voice" : "sms", challenge, gt, success).enqueue(new Callback<ApiResponse<SendVerifyCode>>() {
                @Override
                public void onResponse(Call<ApiResponse<SendVerifyCode>> call, Response<ApiResponse<SendVerifyCode>> response) {
                    // Clearing the flag in both callbacks lets the user request again after any
                    // outcome.
                    isLoadCode = false;
                    if (response == null || response.body() == null) {
                        mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                    } else if (response.body().code == 0 || response.body().code == 4032) {
                        // The reply message travels in the third argument. Code 4032 reaches
                        // onSuccess just like 0, so the listener must branch on the code.
                        mILogin.onSuccess(response.body().data, response.body().code, response.body().msg);
                    } else {
                        mILogin.onFailure(response.body().msg);
                    }

                }

                @Override
                public void onFailure(Call<ApiResponse<SendVerifyCode>> call, Throwable t) {
                    isLoadCode = false;
                    mILogin.onFailure("网络异常,请检查网络");
                }
            });
        }

    }

    /**
     * Submits a login of the given type; it has no in-flight guard like getCode, so each call
     * sends its own request.
     */
    public void login(String type, String phone, String verifyCode, String token, String openId, String unionId, String challenge, String validate, String seccode) {
        ApiClient.getLoginNetAPI().ulogin(type, phone, null, verifyCode, null, token, openId, unionId, challenge, validate, seccode).enqueue(new Callback<ApiResponse<UloginData>>() {
            @Override
            public void onResponse(Call<ApiResponse<UloginData>> call, Response<ApiResponse<UloginData>> response) {
                if (response == null || response.body() == null) {
                    mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                } else if (response.body().code == 0 || response.body().code == 4032) {
                    // The listener gets the raw code so it can tell 0 from 4032.
                    mILogin.onSuccess(response.body().data, response.body().code);
                } else {
                    mILogin.onFailure(response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UloginData>> call, Throwable t) {
                mILogin.onFailure("网络异常,请检查网络");
            }
        });
    }

    /**
     * An inner (non-static) class, so its callbacks can reach mILogin; it reports the remaining
     * whole seconds on each tick.
     */
    class CodeCountdownTimer extends CountDownTimer {
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 29400 ms left the view shows "29".
            mILogin.setCodeView(true, "" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // stopTime also calls this directly, so it must work when no countdown is running.
            mILogin.setCodeView(false, null);
        }
    }
}
