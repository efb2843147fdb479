/*
 * Builds a strip of pictures. bind treats the item's value as a list of URL strings, creates one
 * ImageView per URL inside ll_imageview, and lets Glide load each image. The list is kept in
 * pictures, and its presence is what stops later binds from adding images again.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GlideBitmapTransformationWith4096;

import java.util.List;

public class PPicViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.ll_imageview) LinearLayout ll_imageview;
    List<String> pictures ;

    public PPicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // Images are added only once; later binds keep the existing ones.
        if(!CommonUtil.notEmpty(pictures) && info != null && info.value != null && itemView.getContext() != null) {
            // The cast is unchecked: the value is taken to be a List of String with no type test,
            // unlike the other holders.
            pictures = (List<String>)info.value;
            Context context = ll_imageview.getContext();
            for (String url : pictures) {
                ImageView imageView = new ImageView(context);
                // Each image fills the container's width and takes its height from the loaded
                // bitmap.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(context).load(url)
                        .placeholder(R.drawable.logo_project_light)
                        .dontAnimate()
                        .bitmapTransform(new GlideBitmapTransformationWith4096(context, url))
                        .into(imageView);
                ll_imageview.addView(imageView);
            }
        }
    }
}
