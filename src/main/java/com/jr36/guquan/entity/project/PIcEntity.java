package com.jr36.guquan.entity.project;

/**
 * One row of the company registration block: icon, value and its label.
 */
public class PIcEntity {
    public int resId;
    public String value;
    public String hint;

    public PIcEntity(int resId, String value, String hint) {
        this.resId = resId;
        this.value = value;
        this.hint = hint;
    }
}
