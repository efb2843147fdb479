/*
 * Shows a section header row in the home list. The constructor inflates the row and puts the
 * caller's click listener on the more link. bind fills the title and shows or hides the link,
 * divider and spacer from a HomeAdapter.HomeItem.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.adapter.HomeAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class HomePageTitleViewHolder extends BaseViewHolder<HomeAdapter.HomeItem> {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.iv_line)
    View iv_line;
    @Bind(R.id.space)
    View space;

    public HomePageTitleViewHolder(ViewGroup parent, View.OnClickListener onClickListener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_home_page_title, parent, false));
        tv_more.setOnClickListener(onClickListener);
    }

    @Override
    public void bind(HomeAdapter.HomeItem data) {
        if (data != null) {
            tv_more.setVisibility(data.extra == null ? View.GONE : View.VISIBLE);
            // The tag carries extra to the click listener; when extra is null the link is hidden
            // and its tag is null too.
            tv_more.setTag(data.extra);
            iv_line.setVisibility(data.showLine ? View.VISIBLE : View.GONE);
            // data.data must be text, or this cast throws; it must also be non-null, since the
            // equals call below is made on it.
            tv_title.setText((CharSequence) data.data);
            // The spacer is hidden only for the one fixed title string; every other title keeps it
            // visible.
            space.setVisibility(data.data.equals("热门项目") ? View.GONE : View.VISIBLE);
        }
    }
}
