/*
 * Wrapper for the list of vouchers carried in the data array.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class IntegralVoucherPage {
    public List<IntegralVoucherEntity> data;
}
