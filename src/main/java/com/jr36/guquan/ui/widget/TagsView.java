/*
 * Arranges child views left to right and wraps to a new row when the next child would pass the
 * view's width. onMeasure estimates the height with the same wrap rule, measuring each child at
 * its natural size. onLayout then places the children and records each row's leftover width and
 * end index. It can shift every row right by half its leftover to centre it, and on the first
 * layout it can strip "·" from the last tag of each row. Spacing and both flags come from styled
 * attributes.
 */
package com.jr36.guquan.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TagsView extends ViewGroup {
    private static final String TAG = "TagsView";
    /**
     * Gap added after every child, including the last one on a row, so it is always subtracted
     * from a row's leftover width.
     */
    protected int horizontalSpacing;
    protected int verticalSpacing;
    protected boolean gravityCenter;
    /**
     * Set from the attribute and switched off after the first stripping pass, so later layouts
     * leave the text unchanged.
     */
    protected boolean trimDots;
    // Free width left at the end of each line
    private List<Integer> lineRemainders = new ArrayList<>();
    // Index of the first child after each line
    private List<Integer> lineEndIndexes = new ArrayList<>();

    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.tagView);
        // Attributes are read by position (0 to 3) from the tagView styleable, and both spacings
        // default to 10dp.
        horizontalSpacing = (int) t.getDimension(0, UIUtil.dp(10));
        verticalSpacing = (int) t.getDimension(1, UIUtil.dp(10));
        gravityCenter = t.getBoolean(2, false);
        trimDots = t.getBoolean(3, false);
        t.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineRemainders.clear();
        lineEndIndexes.clear();
        final int count = getChildCount();
        int row = 0;
        int lengthX = 0;
        int i;

        for (i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // The raw pixel width and height are passed as measure specs with no mode bits set, so
            // the child is measured in UNSPECIFIED mode.
            child.measure(r - l, b - t);
            final int width = child.getMeasuredWidth();
            final int height = child.getMeasuredHeight();
            // Only the child's own width is checked, not its trailing spacing. With width 300,
            // spacing 10 and tags 140, 140, 50: the second tag fits (150+140=290), and the third
            // wraps (300+50>300), leaving a remainder of 0.
            if (lengthX + width <= r - l) {
                child.layout(lengthX, row, lengthX + width, row + height);
            } else {
                lineRemainders.add(r - l - lengthX);
                lineEndIndexes.add(i);
                // The next row starts below the wrapping child's height, not below the tallest
                // child of the row just closed.
                row += height + verticalSpacing;
                lengthX = 0;
                child.layout(lengthX, row, lengthX + width, row + height);
            }
            lengthX += width + horizontalSpacing;
        }

        // The last row is always closed here. With no children the lists still hold one entry
        // (remainder r - l, end index 0), and both passes below see an empty range.
        lineRemainders.add(r - l - lengthX);
        lineEndIndexes.add(i);

        if (gravityCenter) {
            for (int j = 0; j < lineEndIndexes.size(); j++) {
                // Row j covers children from the previous row's end index up to its own end index.
                int startIndex = j - 1 < 0 ? 0 : lineEndIndexes.get(j - 1);
                int endIndex = lineEndIndexes.get(j);
                for (int index = startIndex; index < endIndex; index++) {
                    View view = getChildAt(index);
                    // Every child on the row moves by the same half remainder; a remainder of 40
                    // shifts the row 20 px right.
                    view.layout(view.getLeft() + lineRemainders.get(j) / 2,
                            view.getTop(),
                            view.getRight() + lineRemainders.get(j) / 2,
                            view.getBottom());
                }
            }
        }
        // Strip the separator dot from the last tag of each line, only once
        if (trimDots) {
            for (int index = 0; index < lineEndIndexes.size(); index++) {
                // Both index 0 and index 1 start from an end index, and subtracting one gives the
                // last child of that row. With no children this is getChildAt(0), which is null.
                int startIndex = index - 1 < 0 ? lineEndIndexes.get(0) : lineEndIndexes.get(index);
                startIndex = startIndex - 1 < 0 ? 0 : startIndex - 1;
                View v = getChildAt(startIndex);
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String name = tv.getText().toString();
                    if (!TextUtils.isEmpty(name) && name.contains("·")) {
                        tv.setText(name.replace("·", ""));
                    }
                }
            }
            trimDots = !trimDots;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        int lengthX = 0;
        int lengthY = 0;
        int width = 0;
        int height = 0;
        int limitWidth;
        // Once the view has been laid out, its own left and right bounds set the limit; before
        // that they are equal, so the spec size is used instead.
        int screenWidth = getLeft();
        int screenRight = getRight();
        if (screenRight - screenWidth > 0) {
            limitWidth = screenRight - screenWidth;
        } else {
            limitWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                // A measure spec of 0 is UNSPECIFIED with size 0, so each child reports its
                // natural size.
                child.measure(0, 0);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                // A zero limit turns off wrapping, so every child counts as being on one row.
                if (limitWidth > 0) {
                    if (lengthX + width > limitWidth) {
                        lengthX = 0;
                        lengthY += height + verticalSpacing;
                    }
                }
                lengthX += width + horizontalSpacing;
            }
        }

        // Width always takes the spec size. Height is the total row offset plus the height of the
        // last child measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveHeight(heightMeasureSpec, lengthY + height));
    }

    /**
     * With EXACTLY the spec size is used, with AT_MOST the content height is capped (content 120
     * and AT_MOST 100 give 100), and otherwise the content height is used.
     */
    private int resolveHeight(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    public void setGravityCenter(boolean gravityCenter) {
        this.gravityCenter = gravityCenter;
        // Centering is applied only inside onLayout, so this takes effect at the next layout pass,
        // not on the redraw itself.
        invalidate();
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }
}
