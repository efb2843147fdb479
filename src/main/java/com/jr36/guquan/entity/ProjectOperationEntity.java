/*
 * Serializable key/value operation entry; total starts as "0" unless it is set.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class ProjectOperationEntity implements Serializable{
    public String key;
    public String value;
    public String total = "0";
    public ProjectOperationEntity() { }
}
