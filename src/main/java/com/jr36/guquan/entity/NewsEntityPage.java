/*
 * Wrapper for a list of news items held in data.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class NewsEntityPage {
    public List<NewsEntity> data;
}
