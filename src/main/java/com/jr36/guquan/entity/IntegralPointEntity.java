/*
 * Serializable pair of a user's current and total points.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class IntegralPointEntity implements Serializable{
    public int current_points;
    public int total_points;
}
