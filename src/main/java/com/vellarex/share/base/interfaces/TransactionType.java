/*
 * Kind of request a ResponseInfo reports: a login or a share.
 */
package com.vellarex.share.base.interfaces;

public enum TransactionType {
    login, share,
}
