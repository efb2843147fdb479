/*
 * Inflates a fixed spacer row from item_space; it carries no data, so bind does nothing whatever
 * item it is given.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class SpaceViewHolder extends BaseViewHolder {

    public SpaceViewHolder(ViewGroup parentView) {
        super(UIUtil.inflate(parentView.getContext(), R.layout.item_space, parentView));
    }

    @Override
    public void bind(Object data) {
    }
}
