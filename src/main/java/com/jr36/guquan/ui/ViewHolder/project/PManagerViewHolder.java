/*
 * Shows one reviewer entry from a PReviews value: the avatar loaded through GqImageLoader, the
 * name, the labelled WeChat ID and position, and the review text. bind also keeps the WeChat ID in
 * a field. The holder itself handles taps on the ID line, copying that stored ID to the clipboard
 * and confirming with a toast.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PReviews;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

public class PManagerViewHolder extends BaseViewHolder<ProjectAdapterInfo> implements View.OnClickListener {

    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_wchat) TextView tv_wchat;
    @Bind(R.id.tv_position) TextView tv_position;
    @Bind(R.id.tv_desc) TextView tv_desc;
    @Bind(R.id.iv_avtar) ImageView iv_avtar;
    /**
     * Set only by bind from a PReviews item; when a later item is of another type, the value from
     * the previous bind stays.
     */
    String wechat;


    public PManagerViewHolder(View itemView) {
        super(itemView);
        // Registered once here rather than in bind, so a recycled row keeps one listener that
        // reads whatever wechat value is current.
        tv_wchat.setOnClickListener(this);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        if (info != null && info.value != null && info.value instanceof PReviews) {
            PReviews reviews = (PReviews) info.value;
            GqImageLoader.displayProject(itemView.getContext(), reviews.avatar, iv_avtar);
            tv_name.setText(reviews.name);
            // A null wechat is shown as an empty value after the label.
            tv_wchat.setText("微信号：" + (reviews.wechat == null ? "" : reviews.wechat));
            tv_position.setText("职位：" + reviews.position);
            tv_desc.setText(reviews.review);
            wechat = reviews.wechat;
        }
    }

    /**
     * Copies whatever ID the last bind stored and shows the toast; does nothing if that ID is null.
     */
    @Override
    public void onClick(View v) {
        if (wechat == null) {
            return;
        }
        UIUtil.copy(v.getContext(), wechat);
        ToastUtil.showMessage(v.getContext(), "微信号复制成功");
    }
}
