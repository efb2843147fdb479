/*
 * Texts RtCallback shows the user; RESPONSE_ERROR and REQUEST_ERROR hold the same text.
 */
package com.jr36.guquan.net.util;

public interface HttpConstant {

    /** 服务器请求返回内容错误详细信息 */
    String RESPONSE_ERROR = "服务器已奔走氪星,请稍后重试";

    /** 服务器请求失败 */
    String REQUEST_ERROR = "服务器已奔走氪星,请稍后重试";

    /** 当前网络未连接 */
    String NETWORK_NOT_CONNECT = "网络异常,请检查网络";
}
