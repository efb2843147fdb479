/*
 * Draws a circular water-level progress icon. On a size change, updateMatrices fits the icon,
 * exceed and wave bitmaps to the view. buildWaveShader then paints one sine period into a bitmap
 * and uses it as a horizontally repeating shader. onDraw fills a circle with that shader, shifted
 * sideways by waveShiftRatio and up or down by waterLevelRatio. An endless animator, started on
 * attach and ended on detach, drives waveShiftRatio, and setProgressValue animates
 * waterLevelRatio. Above 100 only the exceed bitmap is drawn. The animators find the setters by
 * property name, so those names must not change.
 */
package com.jr36.guquan.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.UIUtil;

public class WaveProgressView extends View {
    private static final float ZERO_FLOAT = 0f;
    private static final int INITIAL_OFFSET = 0;
    /**
     * Caps the amplitude read from attributes and is also the amplitude baked into the shader
     * bitmap, so drawing scales y by amplitudeRatio / 0.1.
     */
    private static final float AMPLITUDE_LIMIT = 0.1f;
    /**
     * The attribute is read in thousandths, so the default 35 becomes 0.035.
     */
    private static final float DEFAULT_AMPLITUDE_MILLIS = 35f;
    private static final int DEFAULT_PADDING = UIUtil.dp(0);
    private static final float CIRCLE_PADDING = StatusBarHelper.hasL() ? UIUtil.sp(0.2f) : UIUtil.sp(0.3f);
    private static final float CIRCLE_OFFSET_X = StatusBarHelper.hasL() ? UIUtil.sp(-0.1f) : UIUtil.sp(-0.2f);
    private static final float LABEL_SPACING = UIUtil.sp(0.1f);
    private static final float HALF = 0.5f;
    private static final float ONE = 1f;
    private static float CIRCLE_OFFSET_RATIO = 0.04292929f;
    /**
     * Fraction of the scaled icon's size used for the wave circle's width and height.
     */
    private static float INSET_RATIO = 0.72820514f;
    private Paint iconPaint;
    private Paint wavePaint;
    private Matrix circleMatrix;
    private Paint exceedPaint;
    private Matrix exceedMatrix;
    private Matrix iconMatrix;
    private Bitmap iconBitmap;
    private Bitmap exceedBitmap;
    private Bitmap waveBitmap;
    /**
     * Stays -1 until updateMatrices runs; buildWaveShader needs both dimensions above zero.
     */
    private int waveWidth = -1;
    private int waveHeight = -1;
    private float waveCenterY;
    private int waveColor;
    private BitmapShader waveShader;
    private Matrix shaderMatrix;
    /**
     * Fallback sizes used only when the measure spec is UNSPECIFIED.
     */
    private int maxSize = 50;
    private int defaultSize = 50;
    private float waterLevelRatio = 1;
    private float waveShiftRatio = 0;
    private float amplitudeRatio;
    float scaleFactor;
    private int progressValue = 0;
    private AnimatorSet waveAnimator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        waveColor = context.getResources().getColor(R.color.white);
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setFilterBitmap(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setAlpha(190);
        iconPaint.setFilterBitmap(true);
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_circle);
        iconMatrix = new Matrix();

        waveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wave_progress);
        circleMatrix = new Matrix();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView, defStyleAttr, 0);
        // An attribute value of 50 gives 0.05, and 150 gives 0.15, which is capped to 0.1.
        float rawAmplitude = typedArray.getFloat(3, DEFAULT_AMPLITUDE_MILLIS) / 1000;
        amplitudeRatio = (rawAmplitude > AMPLITUDE_LIMIT) ? AMPLITUDE_LIMIT : rawAmplitude;
        progressValue = typedArray.getInteger(0, 0);
        waterLevelRatio = (float) progressValue / 100f;
        // The animator is only created here; onAttachedToWindow starts it.
        createShiftAnimator();

        exceedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_circle_exceed);
        exceedMatrix = new Matrix();
        exceedPaint = new Paint();
        exceedPaint.setAntiAlias(true);
        exceedPaint.setFilterBitmap(true);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Above 100 the icon and wave are skipped entirely.
        if (progressValue > 100) {
            canvas.drawBitmap(exceedBitmap, exceedMatrix, exceedPaint);
        } else {

            canvas.drawBitmap(iconBitmap, iconMatrix, iconPaint);

            if (waveShader != null) {
                if (wavePaint.getShader() == null) {
                    wavePaint.setShader(waveShader);
                }

                // Scales y around the wave's centre line: an amplitude of 0.035 gives 0.35 of the
                // baked wave height.
                shaderMatrix.setScale(ONE, amplitudeRatio / AMPLITUDE_LIMIT, ZERO_FLOAT, waveCenterY);
                // Since the shader repeats in x, a shift of 1 moves exactly one period, so the 0
                // to 1 loop is seamless. A level of 0.5 leaves y unchanged, and 0.8 moves the
                // pattern up by 0.3 of waveHeight.
                shaderMatrix.postTranslate(waveShiftRatio * waveWidth, (HALF - waterLevelRatio) * waveHeight);
                waveShader.setLocalMatrix(shaderMatrix);
                float w2d = waveWidth / 2.0f;
                float h2d = getWidth() / 2.0f;
                // The wave_progress bitmap is drawn with the icon paint, including its alpha of
                // 190, underneath the shader circle.
                canvas.drawBitmap(waveBitmap, circleMatrix, iconPaint);
                // The circle is centred horizontally with a small x offset. Its vertical centre is
                // half the wave height plus the same icon offset used in circleDy, and its radius
                // is half the wave width plus padding.
                canvas.drawCircle(h2d + CIRCLE_OFFSET_X, waveHeight / 2.0f + iconBitmap.getHeight() * scaleFactor * CIRCLE_OFFSET_RATIO, w2d + CIRCLE_PADDING, wavePaint);
            } else {
                wavePaint.setShader(null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildWaveShader();
    }

    private void buildWaveShader() {
        if (getWidth() > 0 && getHeight() > 0) {
            // If the view is not shown when its size changes, no shader is built, and onDraw skips
            // the wave until the next size change.
            if (isShown()) {
                updateMatrices();
                if (waveWidth > 0 && waveHeight > 0) {
                    // One full sine period spans waveWidth, so the repeating tiles join smoothly.
                    double defaultAngularFrequency = 2.0f * Math.PI / waveWidth;
                    float defaultAmplitude = waveHeight * AMPLITUDE_LIMIT;
                    waveCenterY = waveHeight * HALF;
                    final Bitmap bitmap = Bitmap.createBitmap(waveWidth, waveHeight, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    Paint wavePaint = new Paint();
                    wavePaint.setStrokeWidth(2f);
                    wavePaint.setAntiAlias(true);
                    wavePaint.setFilterBitmap(true);
                    wavePaint.setColor(waveColor);
                    final int endX = waveWidth + 1;
                    final int endY = waveHeight + 1;
                    // Each column is painted from the top down to endY - y, so the colour sits
                    // above a sine edge near mid-height and the rest stays transparent. With
                    // waveHeight 100 the centre is 50 and the amplitude 10; where sin is 1, y is
                    // 60 and the line ends at 41.
                    for (int beginX = 0; beginX < endX; beginX++) {
                        double wx = beginX * defaultAngularFrequency;
                        float beginY = (float) (waveCenterY + defaultAmplitude * Math.sin(wx));
                        canvas.drawLine(beginX, 0, beginX, endY - beginY, wavePaint);
                    }
                    // REPEAT in x allows the endless sideways shift, and CLAMP in y extends the
                    // top and bottom rows beyond the bitmap.
                    waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                    // The local paint of the same name shadows the field, so this.wavePaint is the
                    // one used in onDraw.
                    this.wavePaint.setShader(waveShader);
                }
            }
        }
    }

    private void updateMatrices() {
        float width = getWidth();
        float height = getHeight();
        // The exceed bitmap is stretched on each axis to fill the view, which makes the centring
        // offset zero.
        float exceedSx = width / exceedBitmap.getWidth();
        float exceedSy = height / exceedBitmap.getHeight();
        exceedMatrix.setScale(exceedSx, exceedSy);
        exceedMatrix.postTranslate((width - exceedBitmap.getWidth() * exceedSx) / 2, (height - exceedBitmap.getHeight() * exceedSy) / 2);

        // The icon is scaled uniformly to the view's width and centred vertically.
        scaleFactor = (width / iconBitmap.getWidth());
        iconMatrix.setScale(scaleFactor, scaleFactor);
        float dx = (width - iconBitmap.getWidth() * scaleFactor) / 2;
        float dy = (height - iconBitmap.getHeight() * scaleFactor) / 2;
        iconMatrix.postTranslate(dx, dy);

        waveWidth = (int) (iconBitmap.getWidth() * scaleFactor * INSET_RATIO);
        waveHeight = (int) (iconBitmap.getHeight() * scaleFactor * INSET_RATIO);

        // Matches the wave_progress bitmap to the wave width, minus a small sp amount.
        float waveScale = (iconBitmap.getWidth() * scaleFactor * INSET_RATIO / waveBitmap.getWidth()) - UIUtil.sp(0.1f);
        circleMatrix.setScale(waveScale, waveScale);
        float circleDx = (width - waveWidth) / 2 - CIRCLE_PADDING;
        float circleDy = (iconBitmap.getHeight() * scaleFactor * CIRCLE_OFFSET_RATIO) + CIRCLE_PADDING;
        circleMatrix.postTranslate(circleDx, circleDy);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        // The view is always square, using the smaller measured side.
        int minSize = (measuredWidth < measuredHeight) ? measuredWidth : measuredHeight;

        setMeasuredDimension(minSize, minSize);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = defaultSize;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = maxSize;
        }
        // Two pixels are added in every mode, but they count only when the height is the smaller
        // side.
        return result + 2;
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        // The argument is in thousandths and, unlike the attribute, is not capped at 0.1, so
        // larger values scale the wave above its baked height.
        float newAmplitudeRatio = amplitudeRatio / 1000f;
        if (this.amplitudeRatio != newAmplitudeRatio) {
            this.amplitudeRatio = newAmplitudeRatio;
            postInvalidate();
        }
    }

    public void setProgressValue(int progressValue) {
        // Values 91 to 100 are lowered by 10: 95 animates the level to 0.85, and 85 is what gets
        // stored.
        if (progressValue > 90 && progressValue <= 100) {
            progressValue -= 10;
        }
        // Above 100 there is no level animation; the redraw just shows the exceed bitmap with the
        // level left as it was.
        if (progressValue <= 100) {
            float oldStartRatio = (float) this.progressValue / 100f;
            float newStartRatio = (float) progressValue / 100f;
            // This creates waveAnimator only if missing, without starting it; only onAttachedToWindow starts it.
            if (waveAnimator == null) {
                createShiftAnimator();
            }
            // Reaches setWaterLevelRatio by its name and moves from the stored progress to the new
            // one over 2 s, slowing down at the end.
            ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                    this, "waterLevelRatio", oldStartRatio, newStartRatio);
            waterLevelAnim.setDuration(2000);
            waterLevelAnim.setInterpolator(new DecelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(waterLevelAnim);
            animatorSet.start();
        } else {
            postInvalidate();
        }
        this.progressValue = progressValue;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            postInvalidate();
        }
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            postInvalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    private void startWaveAnimation() {
        if (waveAnimator != null) {
            waveAnimator.start();
        }
    }

    private void createShiftAnimator() {
        // One linear 2 s cycle shifts the wave by one full period, and it repeats without end.
        final ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(this, "waveShiftRatio", 0f, ONE);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        waveAnimator = new AnimatorSet();
        waveAnimator.play(waveShiftAnim);
    }

    private void stopWaveAnimation() {
        if (waveAnimator != null) {
            waveAnimator.end();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        startWaveAnimation();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }

    private int withAlpha(int color, float ratio) {
        int newColor = 0;
        // Scales only the alpha channel: alpha 200 with ratio 0.5 gives 100, and red, green and
        // blue are kept.
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }
}
