/*
 * Holds one project risk item as a title and description pair.
 */
package com.jr36.guquan.entity.project;

/**
 * 项目风险.
 */
public class PRiskTips {
    public String title;
    public String desc;
}
