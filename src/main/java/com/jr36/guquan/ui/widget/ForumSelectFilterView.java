/*
 * Shows a horizontally scrolling row of labels built from a list of ForumEntity, with exactly one
 * label selected at a time. bindData rebuilds the row and tags each label view with its entity id.
 * It selects either the id stored in initSelected or, failing that, the first label. A click moves
 * the selection and reports the clicked id through LabelCallback. To preselect a label on the
 * first bind, call setInitSelected before bindData.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

public class ForumSelectFilterView extends HorizontalScrollView implements View.OnClickListener {

    LinearLayout container;
    View selectedView;
    /**
     * Holds the id to select on the next bindData. bindData resets it to "" when it finishes.
     */
    String initSelected;

    public interface LabelCallback {
        void onLabelCallback(String label);
    }

    /**
     * The callback stays null until setLabelCallback is called. Until then, clicks still change
     * the selection but report nothing.
     */
    LabelCallback callback;

    public ForumSelectFilterView(Context context) {
        this(context, null);
    }

    public ForumSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundResource(R.color.bg);
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);

        container = new LinearLayout(getContext());
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Each label row is 62dp tall and starts 12dp from the left edge.
        container.setPadding(UIUtil.dp(12), 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtil.dp(62));
        this.addView(container, params);
    }

    public void bindData(List<ForumEntity> labels) {
        // A null or empty list returns early and keeps the labels that are already shown.
        if (CommonUtil.isEmpty(labels)) return;
        container.setVisibility(VISIBLE);
        // A rebind keeps the label selected before it; the old view leaves with the old children.
        if (selectedView != null) initSelected = selectedLabel();
        selectedView = null;
        container.removeAllViews();
        for (ForumEntity label : labels) {
            // Null entries are skipped, so they produce no view.
            if (label == null) continue;
            View v_label = UIUtil.inflate(getContext(), R.layout.textview_forum_hot, container, false);
            v_label.setOnClickListener(this);
            v_label.setTag(label.id);
            TextView textView = (TextView) v_label.findViewById(R.id.tv_forum_hot);
            textView.setText(label.name);
            container.addView(v_label);
            // The first label whose id matches initSelected becomes selected. For example, with
            // initSelected "7" and ids "3" and "7", the second label is chosen.
            if (label.id.equals(initSelected)) {
                this.selectedView = v_label;
                selectedView.setSelected(true);
            }
        }
        // If no id matched, the first child becomes the selected label.
        if (selectedView == null) {
            selectedView = container.getChildAt(0);
            selectedView.setSelected(true);
        }
        // Clearing it means a later rebind picks its label from the current selection instead of
        // this old value.
        initSelected = "";
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is dropped. A click on the label that is already selected is also
        // dropped, with no callback.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        if (selectedView == v) {
            return;
        }
        v.setSelected(true);
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        if (callback != null) {
            // The callback runs before selectedView is updated. During the callback,
            // selectedLabel() still returns the id that was selected before the click.
            callback.onLabelCallback((String) v.getTag());
        }
        selectedView = v;
    }

    public String selectedLabel() {
        // Before any label has been selected, this returns initSelected. That is null unless
        // setInitSelected was called.
        return selectedView == null ? initSelected : (String) selectedView.getTag();
    }

    public void setInitSelected(String initSelected) {
        // A null argument is stored as "", so selectedLabel never returns null once this method
        // has been called.
        this.initSelected = (initSelected == null) ? "" : initSelected;
    }

    public void setLabelCallback(LabelCallback callback) {
        this.callback = callback;
    }

}
