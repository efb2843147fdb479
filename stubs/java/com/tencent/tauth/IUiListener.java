// Stand-in for the Tencent QQ open SDK (not served by any registry): the outcome of a sign-in, share or request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
