/*
 * Drives an IntegralWaveView with two endless property animations played together. The constructor
 * builds the set, start turns the wave on and runs it, and cancel ends it. ObjectAnimator reaches
 * the view through its setWaveShiftRatio and setAmplitudeRatio setters, so those property names
 * must match the view.
 */
package com.jr36.guquan.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.jr36.guquan.ui.widget.IntegralWaveView;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralWaveHelper {
    private IntegralWaveView mWaveView;
    private AnimatorSet mAnimatorSet;

    public MyIntegralWaveHelper(IntegralWaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 1f, 0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(3000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // amplitude animation, kept constant at 0.09.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.09f,0.09f);
        waterLevelAnim.setRepeatCount(ValueAnimator.INFINITE);
        // Both ends are 0.09, so reversing has no visible effect; changing either bound would make
        // the amplitude breathe over 5000 ms.
        waterLevelAnim.setRepeatMode(ValueAnimator.REVERSE);
        waterLevelAnim.setDuration(5000);
        waterLevelAnim.setInterpolator(new LinearInterpolator());
        animators.add(waterLevelAnim);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            // end() rather than cancel() also jumps the animators to their final values.
            mAnimatorSet.end();
        }
    }
}
