/*
 * Fills a row with two link lines, one for an app download link and one for a web page, both taken
 * from a PSource carried in the adapter item. For each PLink, the button image opens the link's
 * url in a browser, and the text line shows a resource format string. A name longer than four
 * characters is replaced by "该" as plain text, while a shorter non-empty name is padded with
 * spaces and given a clickable, restyled span that opens the same url. The app and web halves
 * repeat these steps independently.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.text.SpannableString;
import android.text.Spanned;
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

public class PLinkViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_down) TextView tv_down;
    @Bind(R.id.tv_down_bt) ImageView tv_down_bt;
    @Bind(R.id.tv_open) TextView tv_open;
    @Bind(R.id.tv_open_bt) ImageView tv_open_bt;

    public PLinkViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // A null item, or a value of any other type, leaves the whole row untouched.
        if (info != null && info.value != null && info.value instanceof PSource) {
            PLink appLink = ((PSource) info.value).app;
            tv_down_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.openWithBrowser(appLink.url);
                }
            });
            // Names of five or more characters, such as a six-letter one, get the fixed substitute
            // and no clickable span, so only the button opens the link here.
            if (CommonUtil.notEmpty(appLink.name) && appLink.name.length() > 4) {
                String name = itemView.getContext().getResources().getString(R.string.down_load, "该");
                tv_down.setText(name);
            } else if (CommonUtil.notEmpty(appLink.name)) {
                String name = itemView.getContext().getResources().getString(R.string.down_load, " " + appLink.name + " ");
                SpannableString spannableString = new SpannableString(name);
                // The span runs from index 4 up to name length + 5, exclusive; for the name "ABC"
                // the argument becomes " ABC " and the span covers indices 4 to 7.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        UIUtil.openWithBrowser(appLink.url);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setTextSize(UIUtil.sp(16));
                        ds.setColor(itemView.getContext().getResources().getColor(R.color.c_ff7b08));
                    }
                }, 4, appLink.name.length() + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // LinkMovementMethod is what passes taps to the ClickableSpan; without it the
                // span's onClick would never run.
                tv_down.setMovementMethod(LinkMovementMethod.getInstance());
                tv_down.setText(spannableString);
            }

            // The web link follows the same rules as the app link, using the check_project string
            // in place of down_load.
            final PLink web = ((PSource) info.value).web;
            tv_open_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.openWithBrowser(web.url);
                }
            });
            if (CommonUtil.notEmpty(web.name) && web.name.length() > 4) {
                String name = itemView.getContext().getResources().getString(R.string.check_project, "该");
                tv_open.setText(name);
            } else if (CommonUtil.notEmpty(web.name)) {
                String name = itemView.getContext().getResources().getString(R.string.check_project, " " + web.name + " ");
                SpannableString spannableString = new SpannableString(name);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        UIUtil.openWithBrowser(web.url);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(itemView.getContext().getResources().getColor(R.color.c_ff7b08));
                        ds.setUnderlineText(false);
                        ds.setTextSize(UIUtil.sp(16));
                    }
                }, 4, web.name.length() + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_open.setMovementMethod(LinkMovementMethod.getInstance());
                tv_open.setText(spannableString);
            }
        }
    }
}
