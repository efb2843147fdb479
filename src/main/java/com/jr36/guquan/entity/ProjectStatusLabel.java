package com.jr36.guquan.entity;

import java.io.Serializable;

/* 项目状态label */
public class ProjectStatusLabel implements Serializable{
    /*key : preheat（预热中）	fundraising（融资中）	super_raise（超额融资）
    successful_raised（融资成功）	next_round（下一轮融资中）	delivery（资金交付）
    dead（流标）	successful_exit（成功退出）
    value : value为中文	key 为对应数值
    color : 标签所需颜色*/

    public int status; //项目状态  0：资金未交割 1：已交割 2：退出
    /**
     * key holds one of the Key constants; status is a separate number, not linked to key.
     */
    public String key;
    public String value;
    public String color;

    /**
     * An inner class, but its constants can still be read as ProjectStatusLabel.Key.preheat
     * without an instance.
     */
    public class Key {
        public static final String preheat           = "preheat";
        public static final String fundraising       = "fundraising";
        public static final String super_raise       = "super_raise";
        public static final String successful_raised = "successful_raised";
        public static final String next_round        = "next_round";
        public static final String delivery          = "delivery";
        public static final String dead              = "dead";
        public static final String successful_exit   = "successful_exit";
    }
}
