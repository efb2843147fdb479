/*
 * One page of invested project records with its page number.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class InvestedEntityPage {
    public List<InvestedEntity> data;
    public int current_page;
}
