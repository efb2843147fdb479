/*
 * Builds a list of reasons under a fixed title, which the constructor sets once. bind turns each
 * string of a List payload into a bullet row made by createReasonItem and appends it to
 * invest_reason. The reasonsAdded flag limits row building to the first bind that carries a
 * non-null value, so later binds neither duplicate rows nor show new data.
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

public class PInvestReasonViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    @Bind(R.id.invest_reason)
    LinearLayout invest_reason;

    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Set once and never reset, so after the first filled bind the holder keeps its first list
     * even when rebound to different data.
     */
    boolean reasonsAdded = false;

    public PInvestReasonViewHolder(View itemView) {
        super(itemView);
        tv_title.setText("领投理由");
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        if (info == null || info.value == null || reasonsAdded) {
            return;
        }
        // Set before the empty check, so an empty list also counts as done and no later bind adds
        // rows.
        reasonsAdded = true;
        // There is no instanceof check here, so a value that is not a List throws
        // ClassCastException.
        List<String> value = (List<String>) info.value;
        if (CommonUtil.isEmpty(value)) {
            return;
        }
        for (String reason : value) {
            invest_reason.addView(createReasonItem(itemView.getContext(), reason));
        }
    }

    private View createReasonItem(Context context, String reason) {
        RelativeLayout layout = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, UIUtil.dp(5), 0, UIUtil.dp(5));
        layout.setLayoutParams(params);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.spot);
        // The id lets the RIGHT_OF rule below place the text beside the bullet.
        imageView.setId(R.id.imageView);
        RelativeLayout.LayoutParams imageViewParmas = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewParmas.setMargins(0, UIUtil.dp(8), UIUtil.dp(7), 0);
        layout.addView(imageView, imageViewParmas);

        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.t_c_black_5a626d));
        textView.setTextSize(16);
        textView.setText(reason);
        textView.setLineSpacing(UIUtil.dp(15), 1f);
        RelativeLayout.LayoutParams textViewParmas = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParmas.addRule(RelativeLayout.RIGHT_OF, R.id.imageView);
        layout.addView(textView, textViewParmas);

        return layout;
    }
}
