/*
 * Listener for login-screen results: success overloads for login replies and code requests, a
 * third-party lookup result, a countdown display hook, and a failure message.
 */
package com.jr36.guquan.login.model.source;

import com.jr36.guquan.login.model.SendVerifyCode;
import com.jr36.guquan.login.model.TpuserData;
import com.jr36.guquan.login.model.UloginData;

public interface ILogin{
    public void onSuccess(UloginData data, int emailstatus);
    public void onSuccess(SendVerifyCode data, int code, String bindPhone);
    public void onSuccess(String phone);
    public void onTpuserSuccess(TpuserData data, int code);
    public void setCodeView(boolean countDowning, String codeTxt);
    public void onFailure(String content);
}
