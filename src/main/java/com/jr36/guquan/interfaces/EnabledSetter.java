package com.jr36.guquan.interfaces;

/**
 * Told whether the input is complete, e.g. to enable a submit button.
 */
public interface EnabledSetter {
    void setEnabled(boolean enabled);
}
