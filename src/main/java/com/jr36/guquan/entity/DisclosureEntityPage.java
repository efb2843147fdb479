/*
 * One page of DisclosureEntity items together with its page number.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class DisclosureEntityPage
{
    public int current_page;//当前所在页数
    public List<DisclosureEntity> data; //披露信息列表
}
