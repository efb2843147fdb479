/*
 * Pair of signature and policy strings.
 */
package com.jr36.guquan.entity;

public class SignatureEntity {
    public String signature;
    public String policy;
}
