/*
 * Holds this round's financing terms, with every field kept as a string.
 */
package com.jr36.guquan.entity.project;

/**
 * 本轮总体融资计划.
 */
public class PFunding {
    public String round;
    public String financing_type;
    public String fund_raising;
    public String total_sell_shares;
    public String valuation;
}
