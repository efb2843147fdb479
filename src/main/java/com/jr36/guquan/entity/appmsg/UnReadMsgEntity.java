/*
 * Holds a single unread-message count as a public int, zero by default.
 */
package com.jr36.guquan.entity.appmsg;

/**
 * 未读消息数.
 */
public class UnReadMsgEntity {
    public int count;
}
