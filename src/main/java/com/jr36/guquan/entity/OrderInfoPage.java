/*
 * Holds one page of orders from the server: the page number and the OrderInfo list on it.
 */
package com.jr36.guquan.entity;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderInfoPage {
    private int current_page;
    private List<OrderInfo> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<OrderInfo> getData() {
        return data;
    }
}
