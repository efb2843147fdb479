/*
 * Generic RecyclerView adapter base that holds a context, a backing list and a shared click
 * listener. Subclasses create the holders, and onBindViewHolder passes each non-null item to the
 * holder's bind. setList and addList never store null, and getItemCount treats a null list as
 * empty.
 */
package com.jr36.guquan.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<E> extends RecyclerView.Adapter<BaseViewHolder<E>> {

    public Context mContext;
    public List<E> mList;

    public View.OnClickListener mOnClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<E> list) {
        mContext = context;
        setList(list);
    }

    public BaseRecyclerAdapter(Context context, View.OnClickListener onClickListener, List<E> list) {
        this(context, list);
        mOnClickListener = onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Null becomes an empty list. A different previous list is cleared in place before it is
     * replaced, so callers holding it see it empty.
     */
    public void setList(List<E> list) {
        if (list == null) {

            list = new ArrayList<E>();

        }
        // Passing the current list back skips the clear. Otherwise, passing it back would wipe the
        // data it is about to show.
        if (mList != null && mList != list) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<E> list){
        if(null != list){
            // This replaces the list reference rather than appending to it. Unlike setList, it
            // leaves the old list's contents untouched.
            mList = list;
            notifyDataSetChanged();
        }
    }

    public List<E> getmList(){
        return mList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<E> holder, int position) {
        E obj = mList.get(position);
        // A null entry skips bind, so a recycled holder keeps whatever it showed before.
        if (obj != null) {
            holder.bind(obj);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void clear(){
        // An empty list returns early without sending a change notification.
        if(mList == null || mList.size() == 0){
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }
}
