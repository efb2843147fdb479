package com.jr36.guquan.ui.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.loading.LoadingMoreView;
import com.jr36.guquan.utils.UIUtil;

/**
 * Load-more row at the end of a list. bind(0) shows the pulsing dots (more is coming or loading),
 * bind(1) the no-more text, bind(2) a load error; bind(3) shows nothing, and setGone hides the
 * row as well.
 */
public class FooterViewHolder extends BaseViewHolder {

    private final LoadingMoreView loadingView;
    private final TextView textView;
    private String noMoreText = "没有更多了";

    /**
     * Built on the application context, for adapters that have no context of their own.
     */
    public FooterViewHolder() {
        this(UIUtil.getContext());
    }

    public FooterViewHolder(Context context) {
        super(context, new FrameLayout(context));
        FrameLayout root = (FrameLayout) itemView;
        loadingView = new LoadingMoreView(context);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtil.dp(45)));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(context.getResources().getColor(R.color.t_c_black_969fa9));
        root.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtil.dp(45)));
        loadingView.setVisibility(View.GONE);
        bind(0);
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * The state comes through bind(int); list data has nothing to show here.
     */
    @Override
    public void bind(Object entity) {
    }

    public void bind(int state) {
        itemView.setVisibility(View.VISIBLE);
        // The dots start only when they were not already running.
        if (state == 0 && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.show();
        } else if (state != 0) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
        textView.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
        textView.setText(state == 1 ? noMoreText : "加载失败，请稍后重试");
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    /**
     * Row height and space below it, in dp.
     */
    public void setMerge(int heightDp, int bottomDp) {
        ((FrameLayout.LayoutParams) loadingView.getLayoutParams()).height = UIUtil.dp(heightDp);
        ((FrameLayout.LayoutParams) textView.getLayoutParams()).height = UIUtil.dp(heightDp);
        itemView.setPadding(0, 0, 0, UIUtil.dp(bottomDp));
        itemView.requestLayout();
    }

    /**
     * Both parts are hidden too, so the row shrinks to its bottom space.
     */
    public void setGone() {
        bind(3);
        itemView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        loadingView.onDestroy();
    }
}
