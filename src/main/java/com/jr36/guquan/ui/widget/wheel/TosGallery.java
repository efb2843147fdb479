package com.jr36.guquan.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the wheel. Item views give their size with TosGallery.LayoutParams.
 */
public abstract class TosGallery extends TosAdapterView<BaseAdapter> {

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
