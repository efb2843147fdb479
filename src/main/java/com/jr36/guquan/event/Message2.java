package com.jr36.guquan.event;

/**
 * EventBus message. what is the event code, for example 1100 login, 1102 user info refreshed,
 * 1103 user info changed here, 1104 logout, 1001 new version state, 1402 reload project lists;
 * str and obj carry the payload.
 */
public class Message2 {
    public int what;
    public String str;
    public Object obj;

    public Message2() {
    }

    public Message2(int what) {
        this.what = what;
    }

    public Message2(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
