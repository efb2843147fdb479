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

    /**
     * Copies the round's data; the timeline flags start unset.
     */
    public static PPastFinance copy(PPastFinance source) {
        PPastFinance copy = new PPastFinance();
        copy.time = source.time;
        copy.round = source.round;
        copy.raising = source.raising;
        copy.valuation = source.valuation;
        copy.investor = source.investor;
        return copy;
    }
}
