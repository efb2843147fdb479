package com.jr36.guquan.login.base;

/**
 * 初始类 初始化数据
 */
public interface Initializable {

    /**
     * 初始化数据
     */
    void init();

}
