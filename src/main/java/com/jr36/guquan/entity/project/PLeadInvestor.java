package com.jr36.guquan.entity.project;

import java.util.List;

/**
 * 领投方. lead_monkey, category and management_fee_pattern are copied from the project base.
 */
public class PLeadInvestor {
    public String name;
    public String avatar;
    public String intro;
    public List<String> reason;
    public String lead_monkey;
    public String category;
    public String management_fee_pattern;
    public double lead_management_fee;
    public double lead_carry;
    public String management_fee_explain;
    public String carry_explain;
}
