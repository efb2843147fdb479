/*
 * Builds two dashed path segments on a vertical line through the marker's horizontal centre. One
 * runs from the top edge to the marker's top, the other from the marker's bottom to the view's
 * bottom. onSizeChanged rebuilds both through updatePaths, so the paths always follow the current
 * size and padding. onDraw always strokes the lower segment, strokes the upper one unless top is
 * set, then draws the icon over them.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jr36.guquan.R;

/**
 * Draws a dashed vertical timeline line with an optional marker icon.
 */
public class TimeLineDash extends View {

    /**
     * When true, onDraw skips the segment above the marker.
     */
    boolean top;
    private Drawable icon;
    /**
     * Raw pixels, not dp; sets both the minimum measured size and the largest icon bound.
     */
    private int iconSize = 24;
    private Paint paint;
    /**
     * Does not change the stroke width, which the paint sets to 4. In updatePaths it cancels out:
     * centerX 30 gives lineStart 24, and 24 + 6 puts the line at x = 30.
     */
    private int lineWidth = 12;
    Path topPath = new Path();
    Path bottomPath = new Path();

    public TimeLineDash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public TimeLineDash(Context context) {
        this(context, null);
    }

    public TimeLineDash(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Load the styled attributes and set their properties
     *
     * @param attrs attributes passed to the constructor
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext()
                .obtainStyledAttributes(attrs, R.styleable.TimeLineMarker);

        // Styleable index 2 is the line colour, falling back to R.color.line, and index 1 is the
        // marker drawable.
        int color = attributes.getColor(2, getContext().getResources().getColor(R.color.line));
        icon = attributes.getDrawable(1);

        attributes.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        // Dashes are 20 px drawn then 10 px skipped, starting 5 px into the pattern.
        DashPathEffect dash1 = new DashPathEffect(new float[]{20, 10}, 5);
        paint.setPathEffect(dash1);

        if(icon != null) {
            // Together with verifyDrawable, this lets the icon's own invalidations redraw this
            // view.
            icon.setCallback(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size from the superclass is only grown, never shrunk, so that padding plus the icon
        // fits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width should be big enough to draw our marker icon
        int desiredWidth = getPaddingLeft() + getPaddingRight();
        int desiredHeight = getPaddingTop() + getPaddingBottom();

        if (icon != null) {
            desiredWidth += iconSize;
            desiredHeight += iconSize;
        }

        int width = Math.max(desiredWidth, getMeasuredWidth());
        int height = Math.max(desiredHeight, getMeasuredHeight());

        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePaths();
    }

    /**
     * Update marker and start/end positions based on View's dimensions and padding
     */
    private void updatePaths() {
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = getWidth();
        int height = getHeight();

        int contentWidth = width - paddingStart - paddingEnd;
        int contentHeight = height - paddingTop - paddingBottom;

        Rect marker;

        if (icon != null) {
            // The icon sits at the top-left of the content area, and its size is capped by the
            // content's smaller side. A 20x100 content area gives a 20 px icon.
            int drawableSize = Math.min(iconSize, Math.min(contentWidth, contentHeight));

            icon.setBounds(paddingStart, paddingTop,
                    paddingStart + drawableSize, paddingTop + drawableSize);

            marker = icon.getBounds();
        } else {
            // Without an icon the marker fills the content area, so the dashes only cover the top
            // and bottom padding.
            marker = new Rect(paddingStart, paddingTop, paddingStart + contentWidth,
                    paddingTop + contentHeight);
        }

        int lineCenter = lineWidth >> 1;
        int lineStart = marker.centerX() - lineCenter;

        bottomPath.reset();
        bottomPath.moveTo(lineStart + lineWidth / 2.0f, marker.bottom);
        bottomPath.lineTo(lineStart + lineWidth / 2.0f, height);

        topPath.reset();
        topPath.moveTo(lineStart + lineWidth / 2.0f, 0);
        topPath.lineTo(lineStart + lineWidth / 2.0f, marker.top);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        if(!top){
            canvas.drawPath(topPath,paint);
        }
        canvas.drawPath(bottomPath,paint);

        if (icon != null) {
            icon.draw(canvas);
        }

        super.onDraw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Reports the icon as this view's drawable so that invalidations coming from it are
        // accepted.
        return who == icon || super.verifyDrawable(who);
    }

    public void setTop(boolean top){
        this.top = top;
        // Only the drawing choice changes; the paths stay as they are.
        invalidate();
    }

}
