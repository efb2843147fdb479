/*
 * Renders a project's external links as up to three tappable rows: website, iOS and Android. bind
 * stores the PLinks value and hides each row whose link is empty. onClick reads that same stored
 * value, so a tap only acts after a successful bind. It then opens the chosen link in
 * WebViewActivity, or shows a toast when the link is missing.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.content.Context;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.project.PLinks;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.ToastUtil;

public class PLinksViewHolder extends BaseViewHolder<ProjectAdapterInfo> implements View.OnClickListener {

    @Bind(R.id.rl_link_gw)
    View rl_link_gw;
    @Bind(R.id.rl_link_ios)
    View rl_link_ios;
    @Bind(R.id.rl_link_android)
    View rl_link_android;
    /**
     * Set only by bind, and null until a PLinks value arrives, which makes onClick ignore taps.
     */
    PLinks links;

    public PLinksViewHolder(View itemView) {
        super(itemView);
        // The bound fields must already be filled when super returns, because listeners are
        // attached right away.
        rl_link_gw.setOnClickListener(PLinksViewHolder.this);
        rl_link_ios.setOnClickListener(this);
        rl_link_android.setOnClickListener(this);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        // Data of any other type leaves the previous links and row visibility untouched.
        if (data != null && data.value != null && data.value instanceof PLinks) {
            links = (PLinks) data.value;
            // The website row stays visible if either the web link or the PC link is present.
            rl_link_gw.setVisibility(CommonUtil.isAllEmpty(links.web_link, links.pc_link) ? View.GONE : View.VISIBLE);
            rl_link_ios.setVisibility(CommonUtil.isEmpty(links.iphone_appstore_link) ? View.GONE : View.VISIBLE);
            rl_link_android.setVisibility(CommonUtil.isEmpty(links.android_link) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any activity is started.
        if (!UIUtil.isFastDoubleClick() && links != null) {
            Context context = v.getContext();
            switch (v.getId()) {
                case R.id.rl_link_gw: {
                    // The web link wins over the PC link. For example, with web_link empty and
                    // pc_link set, the PC link is opened.
                    if (!CommonUtil.isEmpty(links.web_link)) {
                        context.startActivity(WebViewActivity.getInstance(context, links.web_link));
                    } else if (!CommonUtil.isEmpty(links.pc_link)) {
                        context.startActivity(WebViewActivity.getInstance(context, links.pc_link));
                    } else {
                        // Covers a tap when both website links are empty.
                        ToastUtil.showMessage(context, "链接不存在");
                    }
                    break;
                }
                case R.id.rl_link_ios: {
                    if (!CommonUtil.isEmpty(links.iphone_appstore_link)) {
                        context.startActivity(WebViewActivity.getInstance(context, links.iphone_appstore_link));
                    } else {
                        ToastUtil.showMessage(context, "链接不存在");
                    }
                    break;
                }
                case R.id.rl_link_android: {
                    if (!CommonUtil.isEmpty(links.android_link)) {
                        context.startActivity(WebViewActivity.getInstance(context, links.android_link));
                    } else {
                        ToastUtil.showMessage(context, "链接不存在");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

}
