/*
 * Home-screen account summary: investment total, points, project count, and latest order and
 * disclosure times.
 */
package com.jr36.guquan.entity;

public class HomeAccountEntity {
    public String investment_amount;//累计投资
    public int total_points;//累计获得积分
    public int current_points;//剩余积分
    public String project_count;
    public String lastest_order_time;
    public String lastest_disclosure_time;
}
