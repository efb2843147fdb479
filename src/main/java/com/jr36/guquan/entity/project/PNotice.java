/*
 * Holds the text of one project notice in a public field.
 */
package com.jr36.guquan.entity.project;

/**
 * 项目公告.
 */
public class PNotice {
    public String content;
}
