/*
 * Setup call each platform delegate gets: a context and its keys.
 */
package com.vellarex.share.base.interfaces;

import android.content.Context;

import com.vellarex.share.base.KeyStore;

public interface BaseDelegate {
    void init(Context context, KeyStore keyStore);
}
