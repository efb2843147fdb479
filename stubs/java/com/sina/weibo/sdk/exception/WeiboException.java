// Stand-in for the old Sina Weibo SDK 3.x (not served by any registry): an error from the service.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
