/*
 * ViewHolder base that binds its annotated views when constructed and leaves rendering to bind(E).
 * The layout constructors inflate the item against parent without attaching it. When given a
 * listener, they store it in mListener and, by default, set it as the click listener for the whole
 * item.
 */
package com.jr36.guquan.ui.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jr36.guquan.utils.UIUtil;

public abstract class BaseViewHolder<E> extends RecyclerView.ViewHolder {

    public Context mContext;
    public View.OnClickListener mListener;

    /**
     * This constructor leaves mContext null.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        this(context, layoutId, parent, null);
    }

    public BaseViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, View.OnClickListener listener) {
        this(context, layoutId, parent, listener, true);
    }

    /**
     * When setListener is false, the listener is only stored in mListener, and itemView gets no
     * click handler.
     */
    public BaseViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, View.OnClickListener listener, boolean setListener) {
        super(UIUtil.inflate(context, layoutId, parent, false));
        mContext = context;
        ButterKnife.bind(this, itemView);
        if (listener != null) {
            mListener = listener;
            if (setListener && itemView != null) {
                itemView.setOnClickListener(listener);
            }
        }
    }

    public abstract void bind(E entity);
}
