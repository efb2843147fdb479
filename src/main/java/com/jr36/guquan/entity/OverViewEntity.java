/*
 * Project count and raising amount, both kept as strings.
 */
package com.jr36.guquan.entity;

public class OverViewEntity {
    public String project_count;
    public String raising;
}
