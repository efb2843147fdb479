package com.jr36.guquan.entity.project;

/**
 * A link of the project; name is set to the company name on the client.
 */
public class PLink {
    public String name;
    public String url;
}
