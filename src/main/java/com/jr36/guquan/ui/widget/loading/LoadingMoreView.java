/*
 * Draws three dots centred in the view and pulses each dot's radius with its own endlessly
 * repeating animator, offset in time so the pulse runs left to right. Each constructor builds the
 * animators once. show() and hide() attach or detach the update listeners that write the shared
 * scales array read by onDraw(), and onDestroy() empties both collections.
 */
package com.jr36.guquan.ui.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadingMoreView extends View {

    public static final int DOT_COUNT = 3;
    public static final int DOT_RADIUS = UIUtil.dp(6);
    public static final int DOT_SPACING = UIUtil.dp(3);
    public static final float DEFAULT_SCALE = 1.f;

    // Per instance; each dot's current scale
    private float[] scales = new float[]{DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE};
    private Paint paint = new Paint();
    float centerX;
    float centerY;
    private ArrayList<ValueAnimator> animators = new ArrayList<>();
    /**
     * Keeps each animator's listener so startAnim() can re-attach it after stopAnim() has removed
     * it.
     */
    private HashMap<ValueAnimator,ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();

    public LoadingMoreView(Context context) {
        super(context);
        initPaint(context);
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setColor(context.getResources().getColor(R.color.c_bcc3cc));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        createAnimators();
    }

    public void hide(){
        stopAnim();
    }

    public void show(){
        startAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < DOT_COUNT; i++) {
            // Dot i is shifted by (i-1) steps of one diameter plus spacing: dot 0 sits 15dp left
            // of centre, dot 1 on it, dot 2 15dp right; the radius is 6dp times the scale, so
            // between 6dp and 1.8dp.
            canvas.drawCircle(centerX +(i-1)*(DOT_RADIUS*2+DOT_SPACING), centerY,DOT_RADIUS*scales[i],paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before widening to float, so a height of 45 px gives 22, not
        // 22.5.
        centerY = getHeight()/2;
        centerX = getWidth()/2;
    }

    public void stopAnim(){
        if (!CommonUtil.isEmpty(animators)){
            for (ValueAnimator animator: animators){
                if (animator != null){
                    // end() pushes the final value 1f through the still-attached listeners, so
                    // every dot is left at full size before they are removed.
                    animator.end();
                    // Removing the listeners stops this instance from writing into its
                    // scales. startAnim() re-adds them from the listeners map.
                    animator.removeAllUpdateListeners();
                    animator.cancel();
                }
            }
        }
    }

    public void startAnim(){
        // After onDestroy() the list is empty, so only the view's own Animation is cleared and no
        // dots pulse.
        if (CommonUtil.isEmpty(animators)){
            clearAnimation();
        } else {
            for (int i = 0;i<animators.size();i++){
                ValueAnimator animator = animators.get(i);
                // Re-attach the listener removed in stopAnim()
                ValueAnimator.AnimatorUpdateListener listener = listeners.get(animator);
                if (listener != null) {
                    animator.addUpdateListener(listener);
                }
                animator.start();
            }
        }
    }

    private void createAnimators() {
        animators = new ArrayList<>();
        // Start delays in ms; the 120 ms step per dot makes the dots shrink in turn from left to
        // right.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < DOT_COUNT; i++) {
            // Scale goes 1 to 0.3 and back to 1 every 750 ms, repeating forever.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
            final int dotIndex = i;
            ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[dotIndex] = (float) animation.getAnimatedValue();
                    // Only dot 0 requests a redraw; each frame it causes also paints the latest
                    // scales written by the other two listeners.
                    if (dotIndex == 0) {
                        LoadingMoreView.this.postInvalidate();
                    }
                }
            };
            animator.addUpdateListener(listener);
            animators.add(animator);
            listeners.put(animator,listener);
        }
    }

    /**
     * Unlike stopAnim(), this also drops the listeners map, so the animation cannot be restarted
     * afterwards.
     */
    public void onDestroy(){
        for (ValueAnimator animator : animators) {
            if (null!=animator) {
                animator.end();
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
        }
        listeners.clear();
        animators.clear();
    }
}
