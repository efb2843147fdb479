/*
 * Callback pair telling whether a login ended with a user or failed.
 */
package com.jr36.guquan.login.model.source;

import com.jr36.guquan.login.model.UserInfo;

public interface ILoginToGq {

    void onFailure();

    void onSuccess(UserInfo userInfo);
}
