/*
 * Groups forum entries into three lists: hot, project and common.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class ForumEntityPage {

    public List<ForumEntity> hot;
    public List<ForumEntity> project;
    public List<ForumEntity> common;
}
