/*
 * Fragment base that inflates its layout once and keeps that root across view recreations. It
 * binds views and calls initOnCreate on every onCreateView. When hasStatusBar is enabled, the root
 * is wrapped in a FrameLayout that pads the content down and overlays a strip the height of the
 * status bar. paddingToolBar and blackTop, called by subclasses, resize a toolbar and a top strip
 * for a translucent status bar. onDestroyView hands the fragment to the leak watcher and destroys
 * the presenter, if there is one.
 */
package com.jr36.guquan.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.app.leak.LeakDetector;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.ScreenUtil;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;

public abstract class BaseFragment extends Fragment {
    protected BasePresenter basePresenter;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is returned again after onDestroyView, so binding and initOnCreate run
        // again on the same views.
        if (view == null) {
            view = inflater.inflate(provideLayoutId(), container, false);
            // Runs before binding, once per inflated root. It may swap view for a wrapper, and the
            // lookups then search inside that wrapper.
            if(hasStatusBar()){
                setupStatusBar();
            }
        }
        ButterKnife.bind(this, view);
        initOnCreate();
        return view;
    }

    protected void setupStatusBar() {
        if(StatusBarHelper.hasL()){
            if(view != null){
                // The wrapper fills its parent. The original root becomes child 0, and the strip
                // is added after it, so the strip draws on top.
                FrameLayout parentView = new FrameLayout(getActivity());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parentView.addView(view, lp);
                // Top padding grows by the status-bar height, for example 0 plus 24 gives 24, so
                // the content starts below the strip.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtil.getStatusHeight(), view.getPaddingRight(), view.getPaddingBottom());
                View v = new View(getActivity());
                v.setId(R.id.statusBarView);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight());
                v.setBackgroundColor(UIUtil.getColor(R.color.black_p10));
                parentView.addView(v, layoutParams);
                // From here on, view is the wrapper, so onCreateView returns it and later
                // findViewById calls search through it.
                view = parentView;
            }
        }
    }

    /**
     * 是否使用状态栏
     */
    protected boolean hasStatusBar() {
        return false;
    }

    protected void paddingToolBar(){
        if(StatusBarHelper.hasL()){
            if(view != null){
                View toolbar = view.findViewById(R.id.toolbar);
                if(toolbar != null){
                    // The toolbar's layout params must be MarginLayoutParams, or this cast throws.
                    // The height grows by the status-bar height, for example 144 plus 72 gives
                    // 216.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                    marginLayoutParams.height += ScreenUtil.getStatusHeight();
                    toolbar.setLayoutParams(marginLayoutParams);
                    // This replaces all of the toolbar's padding: left, right and bottom become 0,
                    // and top becomes the status-bar height.
                    toolbar.setPadding(0, ScreenUtil.getStatusHeight(), 0, 0);
                    blackTop();
                }
            }
        }
    }

    protected void blackTop(){
        if(StatusBarHelper.hasL()){
            if(view != null){
                View blackTop = view.findViewById(R.id.iv_black_top);
                if(blackTop != null){
                    // Existing params are resized in place. Without params, new ones are created
                    // to match a RelativeLayout, LinearLayout or FrameLayout parent. Any other
                    // parent leaves the view unchanged.
                    ViewGroup.LayoutParams lp = blackTop.getLayoutParams();
                    if(lp != null){
                        lp.height = Tool.getStatusBarHeight();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        blackTop.setLayoutParams(lp);
                    }else{
                        if(blackTop.getParent() instanceof RelativeLayout){
                            blackTop.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.getStatusBarHeight()));
                        }else if(blackTop.getParent() instanceof LinearLayout){
                            blackTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.getStatusBarHeight()));
                        }else if(blackTop.getParent() instanceof FrameLayout){
                            blackTop.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.getStatusBarHeight()));
                        }
                    }
                }
            }
        }

    }

    public abstract int provideLayoutId();

    public abstract void initOnCreate();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher may be absent, so the fragment is handed to it only when one exists.
        if(LeakDetector.getRefWatcher() != null){
            LeakDetector.getRefWatcher().watch(this);
        }
        // basePresenter is set by subclasses. Because the root is cached, the presenter is
        // destroyed even though the views may be reused later.
        if(basePresenter != null){
            basePresenter.onDestroy();
        }
    }
}
