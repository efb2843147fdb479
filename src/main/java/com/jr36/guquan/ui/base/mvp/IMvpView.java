/*
 * Empty marker type that bounds which views a presenter may hold.
 */
package com.jr36.guquan.ui.base.mvp;

public interface IMvpView {
}
