/*
 * Builds a message bar shown at the top of the screen and animates it in and out, while
 * SnackBarManager decides which bar is current and when it leaves. make() climbs from the given
 * view to a suitable container and inflates a MySnackbarLayout for it, styled by PromptType.
 * show() hands the bar to the manager, which calls showView, then dismissView, or clearView when
 * another bar replaces it. showView adds the view if needed and waits for its first layout before
 * sliding in. The slide-out removes the view when its animation ends. An optional Callback hears
 * onShown after the slide-in and onDismissed after the slide-out.
 */
package com.jr36.guquan.ui.widget.tsnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.ScreenUtil;

public class TSnackBar {

    private final ViewGroup parent;
    private final MySnackbarLayout view;
    private static final int SHOW_WHAT = 0;
    private static final int DISMISS_WHAT = 1;
    private Callback callback;

    /**
     * Static handler on the looper of the thread that loads the class: a SHOW_WHAT or DISMISS_WHAT
     * message whose obj is a TSnackBar runs showView or dismissView on it, and any other message
     * is reported as unhandled.
     */
    private static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = false;
            switch (msg.what) {
                case SHOW_WHAT:
                    ((TSnackBar) msg.obj).showView();
                    ret = true;
                    break;
                case DISMISS_WHAT:
                    ((TSnackBar) msg.obj).dismissView();
                    ret = true;
                    break;
            }
            return ret;
        }
    });

    private TSnackBar(ViewGroup parent, String text, PromptType type) {
        this.parent = parent;

        // With no container, view stays null and every later show, dismiss or clear does nothing.
        if (parent != null) {
            view =
                    (MySnackbarLayout) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.tsnackbar_view,
                                    this.parent, false);
            view.setType(type);
            view.setMessage(text);
        } else {
            view = null;
        }
    }

    @NonNull
    public static TSnackBar make(@NonNull View view, @NonNull String text, @NonNull PromptType type) {
        return new TSnackBar(findParent(view), text, type);
    }

    /**
     * Walks up the parent chain and returns whichever comes first: a CoordinatorLayout or the
     * window's content FrameLayout (android.R.id.content). If the chain runs out of views first,
     * it returns the outermost other FrameLayout passed, or null if there was none. For example,
     * TextView -> CoordinatorLayout -> content frame returns the CoordinatorLayout.
     */
    private static ViewGroup findParent(View view){
        ViewGroup result = null;

        View dref = view;
        while (dref instanceof CoordinatorLayout == false){
            if (dref instanceof FrameLayout){
                if (dref.getId() == android.R.id.content){
                    return (ViewGroup) dref;
                }else{
                    result = (ViewGroup) dref;
                }
            }
            if (dref != null) {

                final ViewParent parent = dref.getParent();
                // The chain ends at the first parent that is not a View, which is where the loop
                // gives up and returns result.
                dref = (parent instanceof View) ? (View) parent : null;
            }
            if (dref == null){
                return result;
            }
        }
        return (ViewGroup)dref;
    }

    public void show() {
        SnackBarManager.get().show(this);
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    public void showView() {
        if (view == null) {
            return;
        }

        // Adding only when the view has no parent lets showView run again without a second
        // addView, which would throw for a view that already has a parent.
        if (view.getParent() == null) {
            parent.addView(view);
        }

        // Before its first layout the view has no size to animate, so the slide-in waits for
        // MySnackbarLayout to report changed bounds, and the one-shot listener then removes
        // itself.
        if (ViewCompat.isLaidOut(view)) {
            animateIn();
        } else {
            view.setOnLayoutChangeListener(new MySnackbarLayout.LayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom) {
                    animateIn();
                    TSnackBar.this.view.setOnLayoutChangeListener(null);
                }
            });
        }
    }

    private void animateIn() {
        if (view != null) {
            Animation inAnimation =
                    AnimationUtils
                            .loadAnimation(view.getContext(),
                                    R.anim.top_in);
            inAnimation.setInterpolator(new FastOutSlowInInterpolator());
            // Overrides the resource's duration with 300 ms; onShown fires when the animation
            // ends.
            inAnimation.setDuration(300);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (callback != null) {
                        callback.onShown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(inAnimation);
        }
    }


    public void dismissView() {
        animateOut();
    }

    /**
     * Removes the view at once, with no animation and no onDismissed; SnackBarManager uses it when
     * another bar replaces this one.
     */
    public void clearView() {
        if (parent != null && view != null) {
            parent.removeView(view);
        }
    }

    private void animateOut() {
        if (view != null) {
            Animation outAnimation = AnimationUtils
                    .loadAnimation(view.getContext(), R.anim.top_out);
            outAnimation.setInterpolator(new FastOutSlowInInterpolator());
            outAnimation.setDuration(300);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is removed only when the slide-out ends, so it stays visible while
                    // it animates.
                    parent.removeView(view);
                    if (callback != null) {
                        callback.onDismissed();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(outAnimation);
        }
    }

    /**
     * How long the bar stays up is set by SnackBarManager's 2000 ms timer.
     */
    public void setDuration(int duration) {

    }

    public MySnackbarLayout getView() {
        return view;
    }


    /**
     * setType and setMessage need messageView, which is found in onFinishInflate; that runs when
     * this layout is inflated from XML, as TSnackBar's constructor does.
     */
    public static class MySnackbarLayout extends LinearLayout {

        private TextView messageView;
        private LayoutChangeListener layoutListener;

        public MySnackbarLayout(Context context) {
            this(context, null);
        }

        public MySnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public MySnackbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);

        }

        private void init(Context context) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            inflate(context, R.layout.tsnackbar_prompt, this);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();

            messageView = (TextView) findViewById(android.R.id.text1);
            View container = findViewById(R.id.ll_container);
            // From Lollipop the content is padded down by the status bar height, so the text sits
            // below the status bar.
            if (StatusBarHelper.hasL()) {
                container.setPadding(0, ScreenUtil.getStatusHeight(), 0, 0);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Reports only when the bounds changed, which is what lets showView start the slide-in
            // on the first real layout.
            if (changed && layoutListener != null) {
                layoutListener.onLayoutChange(this, l, t, r, b);
            }
        }

        /**
         * Each known type sets its icon left of the text and its colour as the background; a null
         * type only sets the 20 px drawable padding.
         */
        public void setType(PromptType type) {
            messageView.setCompoundDrawablePadding(20);
            if (type == PromptType.SUCCESS) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(PromptType.SUCCESS.getResIcon(),
                        0, 0, 0);
                setBackgroundColor(PromptType.SUCCESS.getBackgroundColor());
            } else if (type == PromptType.ERROR) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(PromptType.ERROR.getResIcon(),
                        0, 0, 0);
                setBackgroundColor(PromptType.ERROR.getBackgroundColor());
            } else if (type == PromptType.WARNING) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(PromptType.WARNING.getResIcon(),
                        0, 0, 0);
                setBackgroundColor(PromptType.WARNING.getBackgroundColor());
            }
        }

        public void setMessage(String message) {
            messageView.setText(message);
        }

        void setOnLayoutChangeListener(LayoutChangeListener listener) {
            layoutListener = listener;
        }


        interface LayoutChangeListener {
            void onLayoutChange(View view, int left, int top, int right, int bottom);
        }
    }

    /**
     * Both hooks are package-private and empty, so only subclasses in this package can override
     * them. onShown runs when the slide-in ends, and onDismissed runs after the slide-out has
     * removed the view.
     */
    public abstract static class Callback {
        void onShown(){
        }
        void onDismissed() {

        }
    }
}
