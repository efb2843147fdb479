package com.jr36.guquan.ui.widget.ry.interfaces;

/**
 * Footer that GRecycleView tells when a load-more starts and ends.
 */
public interface LoadMoreFooter {
    void onRefresh();

    void onComplete();
}
