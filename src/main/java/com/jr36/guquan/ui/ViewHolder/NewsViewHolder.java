/*
 * Shows one news item in a list row. The view fields are filled from the item layout, and bind
 * writes the title, time, image and a bordered label onto them. The two-argument bind also hides
 * the divider on the last row, and the row's tag carries the item id for the click listener given
 * to the constructor.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

/**
 * 项目动态
 */

public class NewsViewHolder extends BaseViewHolder<NewsEntity> {

    @Bind(R.id.news_name)
    TextView news_name;
    @Bind(R.id.news_lab)
    TextView news_lab;
    @Bind(R.id.news_time)
    TextView news_time;
    @Bind(R.id.iv_new_logo)
    ImageView iv_new_logo;
    @Bind(R.id.line)
    View line;

    /**
     * Inflates the item layout into parent without attaching it; the one listener receives clicks
     * on the whole row.
     */
    public NewsViewHolder(ViewGroup parent, View.OnClickListener listener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_home_news_view, parent, false));
        itemView.setOnClickListener(listener);
    }

    @Override
    public void bind(NewsEntity data) {
        news_name.setText(data.title);
        news_time.setText(data.time);
        GqImageLoader.displayNews(itemView.getContext(),data.pic, iv_new_logo);

        int borderWidth = UIUtil.dp(1);
        int radius = UIUtil.dp(2);
        // label_color arrives without the leading '#', so it is prefixed before parsing: "1A8CFF"
        // becomes "#1A8CFF". An empty value falls back to the orange default, and a malformed one
        // makes Color.parseColor throw IllegalArgumentException.
        int borderColor = Color.parseColor(CommonUtil.isEmpty(data.label_color) ? "#FF8A17" :  "#" + data.label_color);
        // A new drawable is built on every bind, and the same color feeds both the stroke and the
        // text below, so border and label always match.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(borderWidth, borderColor);
        news_lab.setText(CommonUtil.isEmpty(data.label) ? "投资社区" :  data.label);
        // setBackground exists only from Jelly Bean (API 16); older devices need
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            news_lab.setBackground(gradientDrawable);
        }else {
            news_lab.setBackgroundDrawable(gradientDrawable);
        }
        news_lab.setTextColor(borderColor);
        itemView.setTag(data.id);
    }

    /**
     * Null data leaves the views untouched. The divider is made INVISIBLE rather than GONE, so the
     * last row keeps the same height as the others.
     */
    public void bind(NewsEntity data, boolean isLastItem) {
        if (data != null){
            bind(data);
            line.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
