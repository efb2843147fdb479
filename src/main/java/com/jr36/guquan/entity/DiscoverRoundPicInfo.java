package com.jr36.guquan.entity;

/**
 * 轮播图. clickNo is the slide's position from 1, set locally.
 */
public class DiscoverRoundPicInfo {
    private String img_url;
    private String link_url;
    private int clickNo;

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setClickNo(int clickNo) {
        this.clickNo = clickNo;
    }
}
