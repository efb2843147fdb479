/*
 * Unchecked exception that carries only a message and is thrown when a presenter's view is gone.
 */
package com.jr36.guquan.ui.base.mvp.exception;

public class GqException extends RuntimeException {

    public GqException(String detailMessage) {
        super(detailMessage);
    }

}
