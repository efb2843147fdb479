/*
 * Animates the first guide page. A light view pulses in alpha, and a flag view swings back and
 * forth once its height is known. Both animations start from initOnCreate and repeat until
 * stopped.
 */
package com.jr36.guquan.ui.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseFragment;

public class GuideFragment1 extends BaseFragment {
    @Bind(R.id.guide_light)
    View guide_light;
    @Bind(R.id.guide_flag)
    View guide_flag;
    private ObjectAnimator anim;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_guide1;
    }

    @Override
    public void initOnCreate() {
        // The light fades from full alpha to 0.3 and back once a second, repeating forever.
        // It is cancelled when the view is destroyed.
        anim = ObjectAnimator.ofFloat(guide_light, "alpha",1.0f, 0.3f, 1.0f);
        anim.setDuration(1000);
        anim.setRepeatCount(ObjectAnimator.INFINITE);//动画重复次数,这里-1代表无限
        anim.setRepeatMode(ObjectAnimator.RESTART); //动画的重复模式
        anim.setInterpolator(new LinearInterpolator()); //动画的过渡，匀速插值器
        anim.start();
        // The flag's height is zero before layout, so the rotation is started from the first
        // pre-draw callback, when the size is known.
        guide_flag.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int pivotY=guide_flag.getHeight();
                // The pivot sits 2 px below the vertical middle. A 40 px tall flag pivots at y =
                // 22.
                startFlagRotation(pivotY / 2+2);
                // The listener removes itself so the rotation starts only once. Returning false
                // skips this one frame.
                guide_flag.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super stops the infinite alpha animation from running on a view that
        // has been torn down.
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        super.onDestroyView();
    }

    /**
     * Swings from -15 to 15 degrees around the view's left edge (absolute x 0) at the given y.
     * REVERSE makes each 1 s pass run back the other way, so the view rocks without jumping.
     */
    private void startFlagRotation(int pivotY) {
        RotateAnimation ra=new RotateAnimation(-15f,15f,
                RotateAnimation.ABSOLUTE,0f,
                RotateAnimation.ABSOLUTE, pivotY);
        ra.setDuration(1000);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);//动画重复次数,这里-1代表无限
        ra.setRepeatMode(Animation.REVERSE); //动画的重复模式
        guide_flag.setAnimation(ra);
        ra.start();
    }

}
