/*
 * One page of points history entries with its page number.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class IntegralStreamPage {
    public List<IntegralStreamEntity> data;
    public int current_page;
}
