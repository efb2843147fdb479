package com.jr36.guquan.entity;

import java.io.Serializable;

/**
 * Serializable news item; time is a UNIX timestamp kept as a String.
 */
public class NewsEntity implements Serializable {
    /*说明: link:详情页链接
    * label:类别 pic:列表页缩略图 author:作者
    * time:发布时间(UNIX时间戳)
    * title:标题
    * id:资讯页id
* */
    public String label_color;//标签颜色
    public String id;
    public String title;
    public String time;
    public String label;
    public String author;
    public String pic;
    public String link;
}
