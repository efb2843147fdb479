/*
 * Platforms a login or share result can come from.
 */
package com.vellarex.share.base;

public enum PlatformType {
    qq,wxchat,wxtimeline,sina,
}
