/*
 * Nested static classes hold string codes for project category, subscription mode and management
 * fee type. Every code is a digit string rather than an int, for example GU_QUAN is "2" and
 * JIA_NEI is "1".
 */
package com.jr36.guquan.entity;

public class ProjectType {

    /* 项目类型 */
    public static class PCategory {
        public static final String WEN_YU         = "1";
        public static final String GU_QUAN        = "2"; //股权投资
        public static final String FORWARD_PRICING= "3"; //远期定价
        public static final String REALTY_SHOP    = "4"; //实物商铺
    }

    // 认缴模式
    public static class PSubrogation {
        public static final String SUB_1 = "1";
        public static final String SUB_2 = "2";
    }

    // 管理费
    /*

      0.普通
      1.加内
    */
    public static class PManagerFee {
        public static final String NORMAL   = "0";
        public static final String JIA_NEI  = "1";
    }

}
