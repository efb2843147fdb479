/*
 * A horizontal filter bar for the project news list, made of a removable filter label (ll_filter
 * with its name and tag) and a switch that turns the project filter on. Changes to either go
 * through resetFilter into onSearch, which reads the current tag and switch state and passes them,
 * with the search word, to the NewsFilterCallback. Turning the switch on requires a logged-in user
 * who passes isInverFllower. The switch state is saved to preferences under
 * NEWS_LIST_PROJECT_FILTER.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.UIUtil;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 项目动态列表的筛选view
 */
public class NewsListFilterView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.ll_filter)
    View ll_filter;
    @Bind(R.id.tv_filter_name)
    TextView tv_filter_name;
    @Bind(R.id.sw_filter)
    SwitchButton sw_filter;

    /**
     * Receives every search request; while it is null, onSearch does nothing.
     */
    NewsFilterCallback filterCallback;

    public interface NewsFilterCallback {
        void onSearch(String word, String filterRound, String volitility, boolean isFirstPage);
    }

    public void setNewsFilterCallback(NewsFilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    public NewsListFilterView(Context context) {
        this(context, null);
    }

    public NewsListFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsListFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, or the required views
     * are not found; the listener is set after binding because sw_filter is null until then.
     */
    private void initView(Context context) {
        UIUtil.inflate(context, R.layout.view_news_list_filter, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ButterKnife.bind(this, this);
        sw_filter.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.ll_filter, R.id.tv_sw_filter})
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_filter:
                // Clearing the tag makes onSearch send an empty tag, so the label filter is
                // removed from the search.
                tv_filter_name.setText("");
                ll_filter.setVisibility(GONE);
                ll_filter.setTag(null);
                resetFilter();
                break;
            case R.id.tv_sw_filter:
                // Tapping the switch's caption acts like tapping the switch, including the checks
                // in onCheckedChanged.
                sw_filter.performClick();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A user who is not logged in is sent to login and the switch is turned back off, so the
        // filter is never enabled anonymously.
        if (isChecked && !UserSessionManager.getInstance().isLogin()) {
            UserSession.SessionActions.startLogin(getContext());
            buttonView.setChecked(false);
            return;
        }
        if (isChecked && !UserSessionManager.getInstance().isInverFllower()) {
            TSnackBar.
                    make(this, UIUtil.getString(R.string.no_invest), PromptType.WARNING).
                    show();
            buttonView.setChecked(false);
            return;
        }
        // Reached only when the switch turned off, or turned on with both checks passing; the
        // search restarts at the first page with an empty word.
        resetFilter();
        PreferenceUtil.get().put("NEWS_LIST_PROJECT_FILTER", isChecked).commit();
    }

    /**
     * Clears the label and its tag, then turns the switch off.
     */
    public void logOut() {
        tv_filter_name.setText("");
        ll_filter.setVisibility(GONE);
        ll_filter.setTag(null);
        setSwitchChecked(false);
    }

    public void setFilterName(String filterNmae, String filterTag) {
        tv_filter_name.setText(filterNmae);
        ll_filter.setVisibility(VISIBLE);
        ll_filter.setTag(filterTag);

        // If the switch is already on, the search runs here; otherwise it runs from
        // onCheckedChanged once the switch turns on, subject to the login and investor checks
        // there.
        if (sw_filter.isChecked()) {
            resetFilter();
        } else {
            setSwitchChecked(true);
        }
    }

    public void setSwitchChecked(boolean checked) {
        sw_filter.setChecked(checked);
    }

    private void resetFilter() {
        onSearch("", true);
    }

    /**
     * Example: with tag "A" on ll_filter and the switch on, the callback receives (word, "1", "A",
     * isFirstPage); with no tag and the switch off, it receives (word, "", "", isFirstPage). The
     * switch value fills the second argument and the tag fills the third.
     */
    public void onSearch(String word, boolean isFirstPage) {
        if (filterCallback == null) {
            return;
        }
        String tag = "";
        if (ll_filter.getTag() != null) {
            tag = (String) ll_filter.getTag();
        } else {
            tag = "";
        }
        String filter_value = "";
        if (sw_filter.isChecked()) {
            filter_value = "1";
        } else {
            filter_value = "";
        }
        filterCallback.onSearch(word, filter_value, tag, isFirstPage);
    }


}
