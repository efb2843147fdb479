package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.jr36.guquan.entity.ProjectOperationEntity;

import java.util.List;

/**
 * Row of operation statuses shown as ProjectListStatusItemView chips. A status with projects can
 * be tapped to filter by it; one without stays unclickable. The callback decides whether a tap
 * takes effect.
 */
public class ProjectListStatusView extends LinearLayout implements View.OnClickListener {

    private StatusCallback statusCallback;

    public ProjectListStatusView(Context context) {
        this(context, null);
    }

    public ProjectListStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * Replaces the chips; a null list leaves them as they are.
     */
    public void bindData(List<ProjectOperationEntity> data) {
        if (data == null) {
            return;
        }
        removeAllViews();
        for (ProjectOperationEntity entity : data) {
            ProjectListStatusItemView item = new ProjectListStatusItemView(getContext());
            item.bindData(entity);
            item.setStatus(isZero(entity.total) ? ProjectListStatusItemView.STATUS_NO_CLICK : ProjectListStatusItemView.STATUS_NEXT);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Every clickable chip goes back to unselected.
     */
    public void clearSelectedStatus() {
        select(null);
    }

    public void showAnim() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        ProjectListStatusItemView item = (ProjectListStatusItemView) v;
        if (item.getSearchKey() == null || isZero(item.tv_next_fa_number.getText().toString())) {
            return;
        }
        if (statusCallback != null && statusCallback.onStatusCallback(item.getSearchKey())) {
            select(item);
        }
    }

    private void select(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ProjectListStatusItemView item = (ProjectListStatusItemView) getChildAt(i);
            if (!isZero(item.tv_next_fa_number.getText().toString())) {
                item.setStatus(item == selected ? ProjectListStatusItemView.STATUS_SELECTED : ProjectListStatusItemView.STATUS_NEXT);
            }
        }
    }

    private static boolean isZero(String total) {
        return total == null || total.trim().isEmpty() || "0".equals(total.trim());
    }

    public interface StatusCallback {
        /**
         * True when the status was taken up, which marks its chip selected.
         */
        boolean onStatusCallback(String key);
    }
}
