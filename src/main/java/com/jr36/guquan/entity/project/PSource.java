package com.jr36.guquan.entity.project;

/**
 * 项目来源: its app download and its web site.
 */
public class PSource {
    public PLink app;
    public PLink web;
}
