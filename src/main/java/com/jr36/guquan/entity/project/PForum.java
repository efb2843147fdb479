/*
 * Holds a section id and its topic count, both kept as strings.
 */
package com.jr36.guquan.entity.project;

public class PForum {

    public String section_id;
    public String topic_count;//帖子数量
}
