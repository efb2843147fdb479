/*
 * Draws a looping loading indicator: one image centred in the view and a second image turning
 * about the view centre. init decodes both drawables and builds an animator whose value runs
 * linearly from 0 to 8 over 8000 ms and repeats forever. Each update turns that value into an
 * angle, rebuilds rotateMatrix and asks for a redraw, which onDraw then paints. The layout and
 * size callbacks compute the centre and offsets that the matrices depend on, so until the view has
 * a size the image turns about (0,0). show() restarts the turn, and hide() or detaching cancels
 * it.
 */
package com.jr36.guquan.ui.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jr36.guquan.R;

public class LoadingClocksView extends View implements ValueAnimator.AnimatorUpdateListener {

    private Paint paint = new Paint();
    private ValueAnimator animator;
    private Bitmap loadingBitmap, clockBitmap;
    /**
     * centerX/centerY are the rotation pivot; offsetX/offsetY place the rotating image's top-left
     * corner before it is turned.
     */
    private float loadingWidth, loadingHeight, centerX, centerY, offsetX, offsetY;
    private Matrix translateMatrix = new Matrix();
    private Matrix rotateMatrix = new Matrix();
    private float rotation = 0;

    public LoadingClocksView(Context context) {
        super(context);
        init(context);
    }

    public LoadingClocksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingClocksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setAntiAlias(true);
        loadingBitmap = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.icon_loading_clock);
        loadingWidth = loadingBitmap.getWidth();
        loadingHeight = loadingBitmap.getHeight();
        clockBitmap = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.icon_clock);
        // onAnimationUpdate multiplies the value by 45, so 0..8 maps to 0..360 degrees: one full
        // turn every 8000 ms, or 45 degrees per second.
        animator = ValueAnimator.ofFloat(0, 8);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(8000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The static image is drawn first, so the rotating image is painted over it.
        canvas.drawBitmap(loadingBitmap, translateMatrix, paint);
        canvas.drawBitmap(clockBitmap, rotateMatrix, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division happens before the cast, so an odd width of 101 gives centerX 50.0, not
        // 50.5.
        centerX = (float) (this.getWidth() / 2);
        centerY = (float) (this.getHeight() / 2);
        // The rotating image's left edge sits 20% of its width left of centre: a 100-px image in a
        // 300-px view gives offsetX = 150 - 20 = 130.
        offsetX = centerX - 0.2F * clockBitmap.getWidth();
        offsetY = centerY - (clockBitmap.getHeight() / 2);
        // Centres the static image: a 300-px-wide view with a 100-px-wide image gives an x
        // translation of 100.
        translateMatrix.setTranslate((this.getWidth() - loadingWidth) / 2,
                (this.getHeight() - loadingHeight) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the onLayout calculation so the positions are correct as soon as the size
        // changes.
        centerX = (float) (this.getWidth() / 2);
        centerY = (float) (this.getHeight() / 2);
        offsetX = centerX - 0.2F * clockBitmap.getWidth();
        offsetY = centerY - (clockBitmap.getHeight() / 2);
        translateMatrix.setTranslate((this.getWidth() - loadingWidth) / 2,
                (this.getHeight() - loadingHeight) / 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stopped when the view detaches and kept, so show() starts it again after a reattach.
            animator.cancel();
        }
    }

    public void show() {
        if (animator != null) {
            // Cancelling first makes a repeated show() begin the turn again from value 0 rather
            // than continue the running cycle.
            if (animator.isStarted() || animator.isRunning()) {
                animator.cancel();
            }
            this.rotation = 0;
            animator.start();
        }
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A value of 2.5 gives 112.5 degrees. setRotate resets the matrix about the view centre,
        // and preTranslate makes the offset apply first, so the image is moved into place and then
        // turned about the centre.
        rotation = 45 * (Float) animation.getAnimatedValue();
        rotateMatrix.setRotate(rotation, centerX, centerY);
        rotateMatrix.preTranslate(offsetX, offsetY);
        postInvalidate();
    }
}
