/*
 * One page of TopicInfoEntity items with its page number.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class TopicInfoEntityPage
{
    public int current_page;
    public List<TopicInfoEntity> data;
}
