/*
 * Backs a forgotten-password screen. Input setters keep three validity flags. The class also sends
 * verification codes with a 30-second resend countdown, runs a plain login call, and performs a
 * reset that signs in with the new password once the server accepts it. The flags start true, so
 * canLogin stays false until the phone, code and password setters have each seen at least six
 * characters. Results go to an ILogin listener: onSuccess for server code 0 or 4032, onFailure
 * with a fixed message for an empty body or a network error, and the server message otherwise.
 */
package com.jr36.guquan.login.model.source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.ui.base.ApiResponse;

public class ForgotImpl {
    public String verify_code;
    public String tv_zone;
    public String pass;
    public boolean isEmptyName = true;
    public boolean isEmptyPass = true;
    public boolean isEmptyCode = true;
    public boolean isVoice;
    public boolean showPass;
    public boolean isLogin;

    private ILogin mILogin;
    private CodeCountdownTimer mTimeCount;
    /**
     * Guards getCode against a second request while one is pending.
     */
    private boolean isLoadCode;


    public ForgotImpl(ILogin login) {
        this.mILogin = login;
        // 30 seconds in total, ticking once per second.
        mTimeCount = new CodeCountdownTimer(30 * 1000, 1000);
    }

    public boolean canLogin() {
        if (!isEmptyName && !isEmptyCode && !isEmptyPass) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates only the flag; the phone text is not stored. Example: "12345" sets isEmptyName true,
     * "123456" sets it false, and null or empty also sets it true.
     */
    public void setPhoneTv(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() >= 6) {
            isEmptyName = false;
        } else {
            isEmptyName = true;
        }
    }

    public void setCodeTv(String verify) {
        // Stored even when too short, so verify_code always mirrors the latest input while
        // isEmptyCode tracks the six-character rule.
        verify_code = verify;
        if (!TextUtils.isEmpty(verify) && verify.length() >= 6) {
            isEmptyCode = false;
        } else {
            isEmptyCode = true;
        }
    }

    public void setPassTv(String password) {
        // Kept whatever its length; the six-character minimum only decides isEmptyPass.
        pass = password;
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            isEmptyPass = false;
        } else {
            isEmptyPass = true;
        }

    }

    public void startTime() {
        // Cancelling first makes a repeated call restart from the full 30 seconds.
        mTimeCount.cancel();
        mTimeCount.start();
    }

    public void stopTime() {
        mTimeCount.cancel();
        // cancel() does not invoke onFinish, so it is called directly to reset the code view now.
        mTimeCount.onFinish();
    }

    /**
     * The parameter isVoice picks "voice" or "sms", and the field isVoice is not consulted.
     */
    public void getCode(String account, boolean isVoice, String challenge, String gt, String success) {
        //查询验证码
        if (!isLoadCode) {
            isLoadCode = true;
            ApiClient.getLoginNetAPI().sendVerifyCode(account, isVoice ? "voice" : "sms", challenge, gt, success).enqueue(new Callback<ApiResponse<SendVerifyCode>>() {
                @Override
                public void onResponse(Call<ApiResponse<SendVerifyCode>> call, Response<ApiResponse<SendVerifyCode>> response) {
                    // Cleared on both the response and failure paths, so a new request is allowed
                    // after any outcome.
                    isLoadCode = false;
                    if (response == null || response.body() == null) {
                        mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                    } else if (response.body().code == 0 || response.body().code == 4032) {
                        // The third argument carries the server message, and 4032 is reported
                        // through onSuccess alongside 0.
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
     * Forwards the challenge values unchanged. There is no in-flight guard, so every call sends a
     * request.
     */
    public void login(String type, String key, String tv_zone, String pwd, String challenge, String gt, String success) {
        ApiClient.getLoginNetAPI().ulogin(type, key, null, tv_zone, pwd, null, null, null, challenge, gt, success). enqueue(new Callback<ApiResponse<UloginData>>() {
            @Override
            public void onResponse(Call<ApiResponse<UloginData>> call, Response<ApiResponse<UloginData>> response) {
                if (response == null || response.body() == null) {
                    mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                } else if (response.body().code == 0 || response.body().code == 4032) {
                    // The raw code is passed on so the listener can tell 0 from 4032.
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

    public void userProfile() {
    }

    /**
     * phone and pw are final so the callback can reuse them. After a successful reset, the class
     * signs in with the same phone and the new password.
     */
    public void reset(final String phone, String verify, final String pw) {
        // The raw ApiResponse type suffices because only code and msg are read.
        ApiClient.getLoginNetAPI().reset("phone", phone, verify, pw).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response == null || response.body() == null) {
                    mILogin.onFailure("服务器已奔走氪星，请稍后重试");
                } else if (response.body().code == 0 || response.body().code == 4032) {
                    // Code 0 calls login(PHONE_TYPE, phone, null, pw, null, null, null), and the
                    // listener then hears from that login. Code 4032 skips login and reports
                    // onSuccess(null, 4032), so listeners must accept null data.
                    if (response.body().code == 0) {
                        login(LoginUtils.PHONE_TYPE, phone, null, pw, null, null, null);
                    } else {
                        mILogin.onSuccess(null, response.body().code);
                    }
                } else {
                    mILogin.onFailure(response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mILogin.onFailure("网络异常,请检查网络");
            }
        });
    }

    /**
     * An inner class so its callbacks reach mILogin; it reports the remaining whole seconds each
     * tick.
     */
    class CodeCountdownTimer extends CountDownTimer {
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncates: with 5900 ms left the view shows "5".
            mILogin.setCodeView(true, "" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // stopTime also invokes this directly, outside any running countdown.
            mILogin.setCodeView(false, null);
        }
    }
}
