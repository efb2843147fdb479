/*
 * Holds one investor's name and investment amount, both as plain strings.
 */
package com.jr36.guquan.entity.project;

/**
 * 参与或合投的投资方.
 */
public class InvestorEntity {
    public String name;
    public String investment;
}
