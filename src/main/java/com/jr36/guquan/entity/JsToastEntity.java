package com.jr36.guquan.entity;

/**
 * Message a web page asks to show.
 */
public class JsToastEntity {
    private String message;

    public String getMessage() {
        return message;
    }
}
