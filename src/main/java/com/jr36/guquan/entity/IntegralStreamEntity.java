/*
 * One points history entry: event id and name, points, remark, user and timestamps.
 */
package com.jr36.guquan.entity;

public class IntegralStreamEntity {
    public String updated_at;
    public String id;
    public String event_id;
    public int points;
    public String created_at;
    public String event_name;
    public String remark;
    public String uid;
}
