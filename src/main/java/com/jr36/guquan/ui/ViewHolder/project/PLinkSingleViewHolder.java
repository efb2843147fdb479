/*
 * Shows a single outbound link for a project. From a PSource payload it picks the app link if
 * present, otherwise the web link, then sets a matching button image and a formatted hint text.
 * Both a clickable span in the text and the button open the link's url in a browser, but the span
 * is added only for names of one to four characters.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PLink;
import com.jr36.guquan.entity.project.PSource;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

/**
 * 链接
 */
public class PLinkSingleViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    @Bind(R.id.tv_desc)
    TextView tv_desc;

    @Bind(R.id.iv_button)
    ImageView iv_button;

    public PLinkSingleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        if (info == null || info.value == null || !(info.value instanceof PSource)) {
            return;
        }
        // app wins when both are set. The inner null branch yields the same as web, so link is
        // null only when both are missing.
        final PLink link = ((PSource) info.value).app != null ?
                ((PSource) info.value).app :
                (((PSource) info.value).web != null ? ((PSource) info.value).web : null);

        // With no link, the views keep their earlier text, image and listener.
        if (link != null) {
            int tips = ((PSource) info.value).app != null ? R.string.down_load : R.string.check_project;
            iv_button.setImageResource(((PSource) info.value).app != null ? R.drawable.btn_app : R.drawable.btn_official);

            SpannableString spanTips;
            // Names longer than 4 chars, or missing, are replaced by "该" and get no clickable span.
            if (CommonUtil.isEmpty(link.name) || link.name.length() > 4) {
                String tip = itemView.getContext().getResources().getString(tips, "该");
                spanTips = new SpannableString(tip);
            } else {
                String tip = itemView.getContext().getResources().getString(tips, " " + link.name + " ");
                spanTips = new SpannableString(tip);
                // The range assumes the format argument starts at index 4 of the formatted string.
                // For a 3-character name, " xyz " fills 4 to 9 and the span covers 4 to 8: the
                // leading space and the name.
                spanTips.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        UIUtil.openWithBrowser(link.url);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setTextSize(UIUtil.sp(16));
                        ds.setColor(itemView.getContext().getResources().getColor(R.color.c_ff7b08));
                        ds.setUnderlineText(false);    //去掉下划线
                    }
                }, 4, (5 + link.name.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan's onClick.
            // It is set on both branches.
            tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
            tv_desc.setText(spanTips);

            // Each bind replaces the previous listener, so the button always opens the url of the
            // last bound link.
            iv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.openWithBrowser(link.url);
                }
            });
        }
    }
}
