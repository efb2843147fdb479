/*
 * One page of project rows (ActionsData) with the paging numbers current_page, total and per_page.
 * Only data has a setter; the three paging fields have getters only, so nothing in this class
 * changes them.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class ActionsEntity {


    /**
     * data :
     * current_page : 1
     * total : 1
     * per_page : 15
     */

    private List<ActionsData> data;
    private int current_page;
    private int total;
    private int per_page;

    public List<ActionsData> getData() {
        return data;
    }

    public void setData(List<ActionsData> data) {
        this.data = data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

}
