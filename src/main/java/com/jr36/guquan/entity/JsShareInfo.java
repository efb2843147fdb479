/*
 * Share link, title, description and image for one share action.
 */
package com.jr36.guquan.entity;

public class JsShareInfo {
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareImg;
}
