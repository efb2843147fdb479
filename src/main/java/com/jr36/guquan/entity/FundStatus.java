/*
 * Serializable status label, its key, and a start_time held as a long.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class FundStatus implements Serializable {
    public String label;
    public String label_key;
    public long start_time;
}
