/*
 * Renders a project's list of reason strings as a titled block of dotted rows. The constructor
 * sets a fixed title. bind casts the item's value to a list of strings and appends one row per
 * string, built by createReasonView, into the invest_reason container. The loaded flag persists
 * across bind calls, so rows are appended at most once per holder instance.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

public class PTeamAdvantageViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.invest_reason)
    LinearLayout invest_reason;

    // 条目只添加一次
    boolean loaded;

    public PTeamAdvantageViewHolder(View itemView) {
        super(itemView);
        // The title is set once here rather than in bind, so it is already present before any data
        // arrives.
        tv_title.setText("团队优势");
    }


    @Override
    public void bind(ProjectAdapterInfo data) {
        // Once loaded is true, every later call returns here. A reused holder therefore keeps the
        // rows from the first data it received instead of stacking duplicates.
        if (data == null || data.value == null || loaded) return;

        loaded = true;

        // This is an unchecked cast: a value that is not a List throws ClassCastException here. An
        // empty list adds no rows but still leaves loaded set.
        List<String> reasons = (List<String>) data.value;
        if (!CommonUtil.isEmpty(reasons)) {
            for (String reason : reasons)
                invest_reason.addView(createReasonView(itemView.getContext(), reason));
        }
    }


    /**
     * 带圆点的单条内容
     */
    private View createReasonView(Context context, String content) {
        RelativeLayout relativeLayout = new RelativeLayout(context);

        // These are LinearLayout params because the row's parent is the invest_reason
        // LinearLayout. The 10dp above and below each row separate consecutive rows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, UIUtil.dp(10), 0, UIUtil.dp(10));     //左上右下
        relativeLayout.setLayoutParams(lp);

        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.spot);
        // The id lets the text be placed RIGHT_OF the dot. Every row reuses the same id, which
        // works because the rule resolves among the children of that row's own RelativeLayout.
        view.setId(R.id.imageView);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, UIUtil.dp(8), UIUtil.dp(7), 0);      //左上右下
        relativeLayout.addView(view, rlp);

        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.t_c_black_5a626d));
        textView.setTextSize(15);
        textView.setText(content);
        // This adds 5dp of extra space between wrapped lines of one reason, and the multiplier 1
        // leaves normal line height unchanged.
        textView.setLineSpacing(UIUtil.dp(5), 1);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.RIGHT_OF, R.id.imageView);
        relativeLayout.addView(textView, tlp);

        return relativeLayout;
    }


}
