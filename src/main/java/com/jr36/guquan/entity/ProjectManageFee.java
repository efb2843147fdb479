package com.jr36.guquan.entity;

import java.io.Serializable;

/* 项目管理费 */
public class ProjectManageFee implements Serializable{
    /**
     * Pattern codes match ProjectType.PManagerFee: "0" normal, "1" one-time.
     */
    public String pattern; //管理费计费方式 0：普通管理费项目、1：一次性管理费项目
    public String fee; //管理费	标识费用
}
