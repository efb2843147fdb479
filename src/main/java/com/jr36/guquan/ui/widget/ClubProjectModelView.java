/*
 * Vertical block with a grid of project forums and a more link. bindData hides the whole view for
 * a null or empty list. Otherwise it builds a fresh ClubModelAdapter capped at four cells, with
 * the stored click listener and tracking value. The more link appears only when there are more
 * than four forums, and its tap goes to the OnMoreClickListener.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.interfaces.OnMoreClickListener;
import com.jr36.guquan.ui.adapter.ClubModelAdapter;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

/**
 * Grid of project forums showing the first four; tv_more asks the host to show them all.
 * Sibling of ClubMultipleModelView, on the same layout.
 */
public class ClubProjectModelView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_SHOW_COUNT = 4;
    private final TextView tv_more;
    private final GridView grid_view;
    private OnClickListener clickListener;
    private OnMoreClickListener textClickListener;
    /**
     * Tracking value given to each adapter. Like the cell listener it is read only in bindData, so
     * it must be set first.
     */
    private String dotValues;

    public ClubProjectModelView(Context context) {
        this(context, null);
    }

    public ClubProjectModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        UIUtil.inflate(context, R.layout.view_club_multiple_model, this, true);
        tv_more = (TextView) findViewById(R.id.tv_more);
        grid_view = (GridView) findViewById(R.id.grid_view);
        tv_more.setOnClickListener(this);
    }

    /**
     * Goes to the grid cells, not to this view; set it before bindData.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Not passed to super, so the layout itself never becomes clickable.
        clickListener = listener;
    }

    public void setDotValues(String dotValues) {
        this.dotValues = dotValues;
    }

    public void setTextClickListener(OnMoreClickListener listener) {
        textClickListener = listener;
    }

    public void bindData(List<ForumEntity> data) {
        setVisibility(CommonUtil.isEmpty(data) ? GONE : VISIBLE);
        if (CommonUtil.isEmpty(data)) {
            return;
        }
        // A new adapter on each bind, so a later call replaces the grid and picks up the current
        // listener and dotValues.
        ClubModelAdapter adapter = new ClubModelAdapter(data, dotValues);
        adapter.setOnClickListener(clickListener);
        adapter.setMAX_COUNT(DEFAULT_SHOW_COUNT);
        grid_view.setAdapter(adapter);
        // With 6 forums the grid shows 4 and tv_more appears; with exactly 4, the link stays
        // hidden.
        tv_more.setVisibility(data.size() > DEFAULT_SHOW_COUNT ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped by isFastDoubleClick, and nothing happens while no
        // listener is set.
        if (!UIUtil.isFastDoubleClick() && textClickListener != null) {
            textClickListener.onProjectMore();
        }
    }
}
