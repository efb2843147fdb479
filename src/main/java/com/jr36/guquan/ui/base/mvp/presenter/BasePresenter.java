/*
 * Base presenter that reaches its view only through a weak reference, so it never keeps a dead
 * view alive. onDestroy clears that reference, and after that getView throws.
 */
package com.jr36.guquan.ui.base.mvp.presenter;

import android.support.annotation.NonNull;

import com.jr36.guquan.ui.base.mvp.IMvpView;
import com.jr36.guquan.ui.base.mvp.IPresenter;
import com.jr36.guquan.ui.base.mvp.exception.GqException;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IMvpView>
        implements IPresenter<V> {

    private WeakReference<V> viewRef;

    public BasePresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onDestroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @NonNull
    public V getView() {
        // Call isViewDetached first when the view may already be destroyed or garbage collected.
        if (isViewDetached()) {
            throw new GqException("view is detached");
        }
        return viewRef.get();
    }

    public boolean isViewDetached() {
        return viewRef == null || viewRef.get() == null;
    }

}
