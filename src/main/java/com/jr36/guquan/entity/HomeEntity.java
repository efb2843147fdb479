package com.jr36.guquan.entity;

import java.util.List;

/**
 * Each list may be missing in a response; check for null before use.
 */
public class HomeEntity {
    public List<ActionsData> project;//推荐项目
    public List<ActionsData> preheat_project; //预热项目列表(status == "preheat")
    public List<HomeNoticeEntity> toutiao;//资讯头条
    public List<HomeBannerEntity> banner;//banner
    public HomeOverview overview;//概览
    public HomeAccountEntity account;//账户信息
    public boolean  is_co_investor;//是否合投
}
