package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two water waves filling the lower part of the view, the back one half a wave ahead of the
 * front one. waveShiftRatio (0..1 of a wavelength) and amplitudeRatio (of the height) are
 * properties for ObjectAnimator, so an animator makes the water move.
 */
public class IntegralWaveView extends View {

    public enum ShapeType {
        SQUARE
    }

    private static final float WATER_LEVEL_RATIO = 0.5f;
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.SQUARE;
    private boolean showWave;
    private float waveShiftRatio;
    private float amplitudeRatio = 0.05f;

    public IntegralWaveView(Context context) {
        super(context);
    }

    public IntegralWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showWave || getWidth() == 0) {
            return;
        }
        drawWave(canvas, behindPaint, waveShiftRatio + 0.5f);
        drawWave(canvas, frontPaint, waveShiftRatio);
    }

    /**
     * One wavelength spans the width; the path is closed along the bottom edge.
     */
    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int w = getWidth();
        int h = getHeight();
        float level = h * (1 - WATER_LEVEL_RATIO);
        float amplitude = h * amplitudeRatio;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * ((float) x / w + shift);
            path.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
