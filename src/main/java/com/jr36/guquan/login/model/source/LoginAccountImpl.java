/*
 * Backs an account-and-password login screen. The screen sets the public empty flags, and canLogin
 * gates submission. getPhoneOrEmail splits one account string by its type, and login sends the
 * request and reports to an ILoginAccount. Server code 0 or 4032 becomes onSuccess with the raw
 * code. An empty body or a network error gives a fixed failure message, and any other code
 * forwards the server message.
 */
package com.jr36.guquan.login.model.source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.util.LoginUtils;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.ui.base.ApiResponse;

public class LoginAccountImpl {
    public boolean mShowPass;
    /**
     * Both start true, so canLogin returns false before the screen reports any input.
     */
    public boolean isEmptyName = true;
    public boolean isEmptyPass = true;
    public boolean isLogining;

    private ILoginAccount mIKr36Login;

    public LoginAccountImpl(ILoginAccount login) {
        this.mIKr36Login = login;
    }

    public String[] getPhoneOrEmail(int type, String account) {
        String phone = null;
        String email = null;
        switch (type) {
            case LoginUtils.NAME_TYPE_PHONE:
                phone = account;
                break;
            case LoginUtils.NAME_TYPE_EMAIL:
                email = account;
                break;
        }
        return new String[]{phone, email};
    }

    public boolean canLogin() {
        if (!isEmptyName && !isEmptyPass) {
            return true;
        } else {
            return false;
        }
    }

    public void login(String phone, String pw, String tv_zone, String verifyCode, String challenge, String gt, String success) {
        ApiClient.getLoginNetAPI().ulogin(phone, pw, tv_zone , null, verifyCode, null, null, null, challenge, gt, success).enqueue(new Callback<ApiResponse<UloginData>>() {
            @Override
            public void onResponse(Call<ApiResponse<UloginData>> call, Response<ApiResponse<UloginData>> response) {
                if (response == null || response.body() == null) {
                    mIKr36Login.onFailure("服务器已奔走氪星，请稍后重试");
                } else if (response.body().code == 0 || response.body().code == 4032) {
                    mIKr36Login.onSuccess(response.body().data, response.body().code);
                } else {
                    mIKr36Login.onFailure(response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<UloginData>> call, Throwable t) {
                mIKr36Login.onFailure("网络异常,请检查网络");
            }
        });
    }

}
