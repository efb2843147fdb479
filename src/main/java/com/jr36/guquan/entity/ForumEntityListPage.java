/*
 * One page of forum post rows (ClubListEntity) with its page number.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class ForumEntityListPage
{
    public int current_page;
    public List<ClubListEntity> data;
}
