package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AMGridView extends GridView {

    public AMGridView(Context context) {
        super(context);
    }

    public AMGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Let the grid take its full height so it can sit inside a scrolling parent
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST with it lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
