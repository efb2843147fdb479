package com.jr36.guquan.entity.project;

/**
 * 团队成员. isLast is set on the client for the last row of the block.
 */
public class PTeam {
    public String name;
    public String avatar;
    public String position;
    public String desc;
    public boolean isLast;
}
