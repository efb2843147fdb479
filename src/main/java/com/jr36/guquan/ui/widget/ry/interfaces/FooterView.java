/*
 * A 45dp, full-width footer row that inflates a layout holding a LoadingMoreView and uses
 * LoadMoreFooter callbacks to show it and run its dots while loading, and to hide it and stop them
 * when done.
 */
package com.jr36.guquan.ui.widget.ry.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.ui.widget.loading.LoadingMoreView;

public class FooterView extends LinearLayout implements LoadMoreFooter {

    LoadingMoreView loadingView;

    public FooterView(Context context) {
        this(context,null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(context,R.layout.item_footer_view,this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE keeps the row's 45dp height while it is idle.
        setVisibility(INVISIBLE);
        setBackgroundColor(getContext().getResources().getColor(R.color.bg));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(45)));
        // The cast requires the inflated layout to hold a LoadingMoreView with id loading.
        loadingView = (LoadingMoreView) findViewById(R.id.loading);
    }

    @Override
    public void onRefresh() {
        setVisibility(VISIBLE);
        loadingView.show();
    }

    @Override
    public void onComplete() {
        setVisibility(INVISIBLE);
        loadingView.hide();
    }
}
