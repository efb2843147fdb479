/*
 * Callback payload: request kind plus untyped data, with status passed separately.
 */
package com.vellarex.share.base.response;

import com.vellarex.share.base.interfaces.TransactionType;

public class ResponseInfo {
    public TransactionType transactionType;
    public enum ResponseStatus{
        complete,error,cancel
    }

    public Object data;
}
