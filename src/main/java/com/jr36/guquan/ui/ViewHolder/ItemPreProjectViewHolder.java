/*
 * Shows a project preview card with a sized image, name, brief and a colored cover strip. The
 * constructor sizes the image to the full screen width less two 11 dp margins, at a 9:5 ratio.
 * bind(data, isLast, isFirst, index) fills the texts, toggles the spacers and paints the cover
 * with a bottom-rounded color chosen from the position. The one-argument bind draws nothing, so
 * callers must use a form that takes an index.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

public class ItemPreProjectViewHolder extends BaseViewHolder<ActionsData> {

    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.invest_name)
    TextView invest_name;

    @Bind(R.id.invest_brief)
    TextView invest_brief;

    private static final int[] cardColors = new int[]{
            R.color.c_c8aaa8, R.color.c_cdbf98, R.color.c_95a5bd
    };

    @Bind(R.id.v_cover)
    View v_cover;

    @Bind(R.id.bottom_space)
    View bottom_space;

    @Bind(R.id.top_space)
    View top_space;



    public ItemPreProjectViewHolder(ViewGroup parent, View.OnClickListener onClickListener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_invest_pre_project, parent, false));
        itemView.setOnClickListener(onClickListener);
        // Java runs the imageWidth and imageHeight field initializers before this constructor
        // body, so both are set when read here. The cast requires the image's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = (int) this.imageWidth;
        layoutParams.height = (int) this.imageHeight;
        imageView.setLayoutParams(layoutParams);
    }
    final float imageWidth = UIUtil.getScreenWidth(UIUtil.getContext()) - UIUtil.dp(11) * 2;
    /**
     * Example: on a 1080 px wide screen where 11 dp is 33 px, the width is 1014 and the height
     * 563.33, truncated to 563 when applied.
     */
    final float imageHeight = imageWidth * 5.0f / 9.0f;
    @Override
    public void bind(ActionsData data) {

    }

    /**
     * Treats the card as neither first nor last, so the top spacer shows and the bottom one is
     * hidden.
     */
    public void bind(ActionsData data, int index) {
        bind(data, false, false, index);
    }

    public void bind(ActionsData data, boolean isLast, boolean isFirst, int index) {
        if (data != null) {
            itemView.setTag(data.crowdFundingId);
            GqImageLoader.displayProject(itemView.getContext(), data.file_list_img, imageView);
            invest_name.setText(data.company_name);
            invest_brief.setText(data.company_brief);
            bottom_space.setVisibility(isLast ? View.VISIBLE : View.GONE);
            top_space.setVisibility(isFirst ? View.GONE : View.VISIBLE);
            GradientDrawable shap = new GradientDrawable();
            // The index cycles through the three colors: 0, 3 and 6 share the first color, and 4
            // gives the second. A negative index gives a negative remainder, and the array lookup
            // then fails.
            shap.setColor(UIUtil.getColor(cardColors[index % 3]));
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two bottom corners are rounded, by 1 dp.
            shap.setCornerRadii(new float[]{0, 0, 0, 0, UIUtil.dp(1), UIUtil.dp(1), UIUtil.dp(1), UIUtil.dp(1)});
            UIUtil.setBackground(v_cover, shap);
        }
    }
}
