/*
 * Supplies a blank spacer row between project sections. The constructor inflates item_white
 * against the parent, and bind ignores its argument because the row shows nothing.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

/**
 * 项目间隔
 */

public class ProjectSpacerViewHolder extends BaseViewHolder {

    public ProjectSpacerViewHolder(ViewGroup parent) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_white, parent));
    }

    @Override
    public void bind(Object data) {}

}
