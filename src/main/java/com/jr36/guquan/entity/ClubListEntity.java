/*
 * Forum post list row with view and comment counts as strings, plus its section id and name.
 */
package com.jr36.guquan.entity;

public class ClubListEntity
{
    public String id;
    public String title;
    public String view_count;
    public String comment_count;
    public String section_id;
    public String section_name;
}
