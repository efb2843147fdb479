// Stand-in for the old Sina Weibo SDK 3.x (not served by any registry): the parts of one post.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public ImageObject imageObject;
}
