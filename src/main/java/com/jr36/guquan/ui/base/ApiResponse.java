package com.jr36.guquan.ui.base;

/**
 * Body of every backend reply: {code, msg, data}. code 0 means success, 4032 or 401 no login.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
