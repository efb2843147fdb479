package com.jr36.guquan.entity;

/**
 * 发起认购单信息
 */
public class OrderInfo {

    /**
     * investment 	投资额	
     * detail_url 	详细信息 
     * management_fee_pattern 	管理费计费方式	 
     * status 	订单状态	0：未支付、1：已认购、2：已失效、3：退回 
     * logo 	项目logo	 
     * status_label 	状态描述	
     * pay_url 	支付流水号 
     * close_comment 	订单自动关闭原因	 
     * category 	项目类型	 
     * deposit_amount 	打款金额	
     * name 	公司简称	当lead_management_fee=1时，为基金名称 
     * balance_amount 	补差金额	 
     * management_fee 	管理费	为0时无需显示 
     * cf_id 	项目ID	前往项目详细信息 
     * lead_management_fee 	是否为管理费项目	0：普通管理费项目、1：一次性管理费项目 
     * order_id 	订单id	 
     * pay_time_left 	剩余支付时间（30分钟倒计时）（单位：秒）	0时跳过该字段 
     */

    public String investment;//投资额
    /**
     * An empty value means the in-app order page opens instead.
     */
    public String detail_url; //外部跳转链接，为空时跳转gq内部订单详情页
    public String management_fee_pattern; //管理费计费方式
    /**
     * Codes are Strings from "0" to "3"; compare with equals.
     */
    public String status;//订单状态	0：未支付、1：已认购、2：已失效、3：退回
    public String logo;//项目logo
    public String status_label;
    public String pay_url;//支付流水号
    public String close_comment; //订单自动关闭原因
    public String category;//项目类型
    public String deposit_amount;//打款金额
    public String name;//公司简称 当lead_management_fee=1时，为基金名称
    public String balance_amount;//补差金额
    public String management_fee;//管理费
    public String cf_id;//项目ID
    public String lead_management_fee; //是否为管理费项目 0：普通管理费项目、1：一次性管理费项目
    public String order_id;//订单id
    /**
     * Counts down from at most 1800 seconds, that is 30 minutes; 0 means skip the countdown.
     */
    public long pay_time_left;//剩余支付时间（30分钟倒计时）（单位：秒）	0时跳过该字段
    public String pay_time;

}
