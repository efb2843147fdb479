/*
 * A padded row showing a disclosure file's icon and name that opens the file in PDFActivity when
 * tapped. The constructor inflates the row layout into itself and only then binds its views.
 * bindData fills the name, picks an icon from the file extension and installs the click handler.
 * It returns this so a caller can create and fill a row in one expression.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jr36.guquan.R;
import com.jr36.guquan.entity.FileEntity;
import com.jr36.guquan.ui.activity.PDFActivity;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

/**
 * Function:披露文件查看控件
 */
public class DisclosureFileView extends RelativeLayout {
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_name)
    TextView tv_name;

    public DisclosureFileView(Context context) {
        this(context, null);
    }

    public DisclosureFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisclosureFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding must follow initView, because the views exist only after inflation.
        initView();
        ButterKnife.bind(this);
    }

    private void initView() {
        UIUtil.inflate(getContext(), R.layout.view_item_disclosure_file, this, true);
        // Gives the row full-width, wrap-height LinearLayout params and 16 dp of padding on every
        // side.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(UIUtil.dp(16), UIUtil.dp(16), UIUtil.dp(16), UIUtil.dp(16));
    }

    public DisclosureFileView bindData(final FileEntity entity) {
        tv_name.setText(entity.name);
        // The generic file icon is the default. Names ending in .pdf get the pdf icon, and names
        // ending in .jpg or .png get the jpg icon. The match is case-sensitive, so "report.pdf"
        // gets the pdf icon while "REPORT.PDF" keeps the generic one.
        int resId = R.drawable.icon_file;
        if (!CommonUtil.isEmpty(entity.name)) {
            if (entity.name.endsWith(".pdf")) {
                resId = R.drawable.icon_pdf;
            } else if (entity.name.endsWith(".jpg")
                    || entity.name.endsWith(".png")) {
                resId = R.drawable.icon_jpg;
            }
        }
        Glide.with(getContext()).load(resId).into(iv_icon);
        // Each bindData call replaces the listener. Any file, whatever its extension, opens its
        // url in PDFActivity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PDFActivity.start(getContext(), entity.url, entity.name);
            }
        });
        return this;
    }
}
