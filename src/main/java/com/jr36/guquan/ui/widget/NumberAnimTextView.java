package com.jr36.guquan.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * TextView that counts a number up from 0 to its value. The text keeps the number's decimals and
 * thousands commas; text that is not a number is shown as it is.
 */
public class NumberAnimTextView extends AppCompatTextView {

    private boolean enableAnim = true;
    private long duration = 1000;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberString(final String number) {
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal value;
        try {
            value = new BigDecimal(number.replace(",", ""));
        } catch (RuntimeException e) {
            setText(number);
            return;
        }
        if (!enableAnim) {
            setText(number);
            return;
        }
        int dot = number.indexOf('.');
        StringBuilder pattern = new StringBuilder(number.contains(",") ? "#,##0" : "0");
        if (dot >= 0) {
            pattern.append('.');
            for (int i = dot + 1; i < number.length(); i++) {
                pattern.append('0');
            }
        }
        final DecimalFormat format = new DecimalFormat(pattern.toString());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // The last frame shows the string as given, so rounding never changes it.
                setText(fraction >= 1f ? number : format.format(value.multiply(new BigDecimal(fraction))));
            }
        });
        animator.start();
    }
}
