/*
 * Wrapper holding the list of coupons carried in the data array.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class CouponDetailEntityPage {

    /**
     * data	Array	优惠券信息
     */

    public List<CouponDetailEntity> data;


}
