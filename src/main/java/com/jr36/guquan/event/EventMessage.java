package com.jr36.guquan.event;

/**
 * Event of the older EventBus 2 screens; code is the event code.
 */
public class EventMessage {
    public int code;
}
