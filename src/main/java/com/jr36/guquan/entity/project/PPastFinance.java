package com.jr36.guquan.entity.project;

/**
 * 融资经历. isFirst and isLast are set on the client for the ends of the timeline.
 */
public class PPastFinance {
    public String time;
    public String round;
    public String raising;
    public String valuation;
    public String investor;
    public boolean isFirst;
    public boolean isLast;
}
