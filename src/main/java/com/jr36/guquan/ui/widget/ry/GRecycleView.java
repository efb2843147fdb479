/*
 * Wraps whatever adapter it is given in FooterAdapter, which appends one footer row after the
 * data, and calls the load-more listeners when the user scrolls down onto the last row. An
 * observer on the given adapter relays its change notifications to the wrapper so positions stay
 * in step. The loadingMore flag, set when a LoadMoreFooter starts refreshing and cleared by
 * loadComplete(), stops a running load from being triggered again. Nothing fires until
 * canLoadMore(true) is called.
 */
package com.jr36.guquan.ui.widget.ry;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.ui.widget.ry.interfaces.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class GRecycleView extends RecyclerView{

    FooterAdapter footerAdapter;
    View footer;
    boolean loadingMore;
    boolean loadMoreEnabled;
    List<LoadMoreListener> loadMoreListeners = new ArrayList<>();

    public GRecycleView(Context context) {
        this(context, null);
    }

    public GRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Triggers load-more when scrolling down past the last item
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The adapter here is the FooterAdapter, so the count includes the footer row.
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = -1;
                if (totalItemCount > 0){
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        int[] lastPositions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
                        lastVisibleItemPosition =  findMax(lastPositions);
                    }
                    // Runs when the footer row (or the last data row) is visible and the list
                    // moves down: with 20 items plus footer, total is 21 and last visible index 20
                    // passes the check.
                    if (lastVisibleItemPosition > 0) {
                        if (loadMoreEnabled && !loadingMore) {
                            if (lastVisibleItemPosition >= totalItemCount - 1) {
                                if (dy > 0) {
                                    if (footer instanceof LoadMoreFooter) {
                                        // loadingMore is only set for a LoadMoreFooter footer; the
                                        // listeners below run either way.
                                        loadingMore = true;
                                        ((LoadMoreFooter) footer).onRefresh();
                                    }
                                    for (LoadMoreListener listener : loadMoreListeners){
                                        listener.onLoadMore();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Takes the furthest visible position across all staggered spans, e.g. [7, 9] gives 9.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value:lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches from the previously wrapped adapter so it no longer forwards its changes into
        // the new wrapper.
        if (footerAdapter != null) {
            footerAdapter.wrapped.unregisterAdapterDataObserver(dataObserver);
        }
        footerAdapter = new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    // Forwards changes of the wrapped adapter to the footer adapter
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            footerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The wrapper reports 0 rows while there is no data, so an insert that makes the data
            // count equal itemCount went from empty to filled and the footer row appears too:
            // inserting 10 into an empty list notifies 11.
            int footerRow = (footer != null && footerAdapter.getDataCount() == itemCount) ? 1 : 0;
            footerAdapter.notifyItemRangeInserted(positionStart, itemCount + footerRow);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            footerAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            footerAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            footerAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            footerAdapter.notifyItemMoved(fromPosition, toPosition);
        }

    };

    // Wraps the user adapter and appends the footer view as the last item
    private class FooterAdapter extends Adapter<ViewHolder>{

        /**
         * Must differ from every view type the wrapped adapter returns, or its rows would get the
         * footer holder.
         */
        private static final int VIEW_TYPE_FOOTER = -1001;
        private Adapter<ViewHolder> wrapped;

        @SuppressWarnings("unchecked")
        public FooterAdapter(Adapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_FOOTER){
                // Every footer holder reuses the same footer View instance.
                return new FooterViewHolder2(footer);
            }
            return wrapped.onCreateViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer row has nothing to bind.
            if (position < getDataCount()) {
                wrapped.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list shows no footer either; otherwise the footer adds one row when set.
            return getDataCount() == 0 ? 0: (getDataCount() + (footer == null ? 0 : 1));
        }

        @Override
        public int getItemViewType(int position) {
            return position < getDataCount() ? wrapped.getItemViewType(position) : VIEW_TYPE_FOOTER;
        }

        public int getDataCount() {
            return wrapped.getItemCount();
        }
    }

    private static class FooterViewHolder2 extends ViewHolder {

        public FooterViewHolder2(View itemView) {
            super(itemView);
        }

    }

    public interface LoadMoreListener{
        void onLoadMore();
    }

    public void addLoadMoreListener(LoadMoreListener listener){
        loadMoreListeners.add(listener);
    }

    public void canLoadMore(boolean can){
        loadMoreEnabled = can;
    }

    public void addFooter(View footerView){
        // No notification is sent, so the footer row appears with the next change of the item
        // count.
        footer = footerView;
    }

    public void removeFooter(){
        if (footer != null){
            footer = null;
            // The footer sits at index getDataCount() and exists only while there is data.
            if (footerAdapter.getDataCount() > 0) {
                footerAdapter.notifyItemRangeRemoved(footerAdapter.getDataCount(),1);
            }
        }
    }

    public void loadComplete(){
        // Allows the next scroll to the end to start another load.
        loadingMore = false;
        if (footer instanceof LoadMoreFooter){
            ((LoadMoreFooter) footer).onComplete();
        }
    }
}
