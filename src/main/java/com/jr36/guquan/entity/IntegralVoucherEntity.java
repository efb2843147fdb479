/*
 * Serializable voucher offer: amount, minimum trade amount, valid days and id.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class IntegralVoucherEntity implements Serializable{
    public int amount;
    public String trade_amount_min;
    public String valid_days;
    public String id;
}
