/*
 * Serializable detail of one disclosure: title, timestamp, company, readable text and attached
 * files as FileEntity name and url pairs.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;
import java.util.List;

public class DisclosureEntityDetail implements Serializable {
    public String title;//披露信息的标题
    public String time;//发布时间(UNIX时间戳)
    public String company_name; //公司名称
    public String description;//基金投资者可阅读的披露文本内容
    public List<FileEntity> files;//披露文件
}
