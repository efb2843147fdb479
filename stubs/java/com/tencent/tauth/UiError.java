// Stand-in for the Tencent QQ open SDK (not served by any registry): an error reported to an IUiListener.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
