/*
 * A narrow listener for account-and-password login, with one success callback and one failure
 * callback.
 */
package com.jr36.guquan.login.model.source;

import com.jr36.guquan.login.model.UloginData;

public interface ILoginAccount {
    public void onSuccess(UloginData data, int emailstatus);
    public void onFailure(String content);
}
