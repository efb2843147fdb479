/*
 * Serializable limited partnership id, name and its investment ratio string.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class ProjectLimitedPartnership implements Serializable{
    public String id;
    public String name;
    public String investment_ratio;
}
