/*
 * A dot that draws a filled circle in its selected or unselected color. The initial state and both
 * colors come from the CircleView styleable, falling back to app color resources. setIsSelected
 * switches the state and schedules a redraw.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jr36.guquan.R;

/**
 * @desc 圆圈view
 */
public class CircleView extends View {
    private Paint selectedPaint;
    private Paint unselectedPaint;
    private boolean isSelected;
    private int selectedColor;
    private int unselectedColor;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by the fixed indices 0, 1 and 2, not by named constants. The array is
        // recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
        isSelected = a.getBoolean(0, false);
        selectedColor = a.getColor(1,
                context.getResources().getColor(R.color.version_indicator_selected));
        unselectedColor = a.getColor(2,
                context.getResources().getColor(R.color.version_indicator_unselected));
        a.recycle();

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);

        unselectedPaint = new Paint();
        unselectedPaint.setColor(unselectedColor);
        unselectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx, cy;
        // Center and radius both come from the width alone. A width of 20 draws at (10,10) with
        // radius 10, and the height plays no part.
        cx = cy = getWidth() / 2;
        if (isSelected) {
            canvas.drawCircle(cx, cy, getWidth() / 2, selectedPaint);
        } else {
            canvas.drawCircle(cx, cy, getWidth() / 2, unselectedPaint);
        }
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // postInvalidate lets this setter be called off the UI thread.
        postInvalidate();
    }
}
