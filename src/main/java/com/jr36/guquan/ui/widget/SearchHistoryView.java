/*
 * Builds in code a header row with a title and a clear action, above a TagsView that holds one
 * TextView tag per keyword. initHistoryView replaces all tags from a list, addHistory inserts one
 * at the front, and isNoEmptyHist reports whether any tag exists. Every tag and the clear text
 * share one click handler, which tells them apart by parent. A tag reports its text to the
 * callback; the clear text empties the tags, hides the whole view and then notifies the callback.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

/**
 * Search history: a "清空" row above the past keywords shown as tags, newest first. Tapping a tag
 * searches it again.
 */
public class SearchHistoryView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds only keyword tags, so a clicked view whose parent is this one is a tag.
     */
    private final TagsView tagsView;
    private HistoryCallback historyCallback;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The 15dp value serves both as padding on every side and as the gap above the tags.
        int padding = UIUtil.dp(15);
        setPadding(padding, padding, padding, padding);
        RelativeLayout header = new RelativeLayout(context);
        TextView title = textView("搜索历史", R.color.t_c_black_969fa9);
        header.addView(title);
        TextView clear = textView("清空", R.color.t_c_black_969fa9);
        clear.setOnClickListener(this);
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pins the clear text to the right edge while the title stays at the left.
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(clear, clearParams);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tagsView = new TagsView(context);
        LayoutParams tagsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tagsParams.topMargin = padding;
        addView(tagsView, tagsParams);
    }

    public void setHistoryCallback(HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    public boolean isNoEmptyHist() {
        return tagsView.getChildCount() > 0;
    }

    public void initHistoryView(List<String> history) {
        // Old tags go first, so a repeated call does not append duplicates; a null list leaves no
        // tags.
        tagsView.removeAllViews();
        if (history != null) {
            for (String keyword : history) {
                tagsView.addView(tag(keyword));
            }
        }
    }

    /**
     * Puts the keyword in front of the older ones.
     */
    public void addHistory(String keyword) {
        tagsView.addView(tag(keyword), 0);
    }

    @Override
    public void onClick(View v) {
        // Only the tags and the clear text have this listener, so any view outside tagsView is the
        // clear text.
        if (v.getParent() == tagsView) {
            if (historyCallback != null) {
                historyCallback.onTextClick(((TextView) v).getText().toString());
            }
        } else {
            tagsView.removeAllViews();
            // The view hides itself here; neither addHistory nor initHistoryView sets it back to
            // visible.
            setVisibility(GONE);
            if (historyCallback != null) {
                historyCallback.onClearClick();
            }
        }
    }

    private TextView tag(String keyword) {
        TextView tag = textView(keyword, R.color.t_c_black_505761);
        tag.setBackgroundColor(getResources().getColor(R.color.bg));
        tag.setPadding(UIUtil.dp(12), UIUtil.dp(6), UIUtil.dp(12), UIUtil.dp(6));
        // A single line keeps a long keyword from making its tag taller.
        tag.setMaxLines(1);
        tag.setOnClickListener(this);
        return tag;
    }

    private TextView textView(String text, int colorRes) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(colorRes));
        return textView;
    }

    public interface HistoryCallback {
        void onClearClick();

        void onTextClick(String content);
    }
}
