/*
 * Abstract ScrollView base that holds an adapter of type T and a selection listener for subclasses
 * to set and call. It does no selecting itself.
 */
package com.jr36.guquan.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ScrollView;

/**
 * A scrolling view over an adapter that reports which item is selected.
 */
public abstract class TosAdapterView<T extends Adapter> extends ScrollView {

    /**
     * Assigned by subclasses and null until they do.
     */
    protected T adapter;
    protected OnItemSelectedListener onItemSelectedListener;

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Told the view of the selected item together with its position and id.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }
}
