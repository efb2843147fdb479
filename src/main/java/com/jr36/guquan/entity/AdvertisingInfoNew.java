/*
 * Advertisement entry: image, title, and a target link gated by can_jump.
 */
package com.jr36.guquan.entity;

public class AdvertisingInfoNew {
    public String img_url;
    public String title;
    public String ad_url;
    public boolean can_jump;//为true，则跳转ad_url，否则提示title
}
