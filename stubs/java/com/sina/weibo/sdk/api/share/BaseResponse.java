// Stand-in for the old Sina Weibo SDK 3.x (not served by any registry): the outcome of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
