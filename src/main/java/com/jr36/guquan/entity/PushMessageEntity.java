/*
 * Serializable push message with title, type, content and parameter; PUSH_INFO is a string key
 * equal to its own name.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class PushMessageEntity implements Serializable {
    public static final String PUSH_INFO = "PUSH_INFO";
    public String title;
    public String type;
    public String content;
    public String parameter;

}
