/*
 * Serializable forum section with id, name and topic count; the constructor sets only name, makes
 * id an empty string, and leaves topic_count null.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class ForumEntity implements Serializable
{
    public String id;
    public String name;
    public String topic_count;

    public ForumEntity(String name)
    {
        this.name = name;
        this.id = "";
    }
}
