/*
 * Serializable record of one coupon: code, amount, minimum trade amount, expiry and use times, and
 * owning user. status is the only int field; times and amounts are strings.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class CouponDetailEntity implements Serializable{

    public String code;
    public String expire_time;
    public String channel;
    public String amount;
    public String updated_at;
    public String use_time;
    public int status;
    public String uid;
    public String created_at;
    public String activity_id;
    public String id;
    public String total_points;
    public String trade_amount_min;
    public String type;
    public String trade_id;


}
