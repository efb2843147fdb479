/*
 * Holds the platform's raising terms; every field is a string except the can_exit flag.
 */
package com.jr36.guquan.entity.project;

/**
 * 平台融资计划.
 */
public class PCfFunding {
    public String cf_raising;
    public String cf_max_raising;
    public String max_coinvestor_number;
    public String time_left;
    public boolean can_exit;
    public String discount;
}
