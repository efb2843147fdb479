/*
 * Overlays a content area with one of three panels: loading, empty or error. It can also hide
 * itself completely. setState decides what is visible. A mandatoryGone flag overrides it and keeps
 * the layout hidden. setErrorText and setEmptyText switch the state and fill in a default message
 * and a top image. The chain which, text, topResId and topPadding only stores settings, and build
 * then applies them to the text of the chosen panel without changing the state.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;

public class EmptyLayout extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    /**
     * When this flag is true, setState records the new mode but always hides the whole layout.
     */
    private boolean mandatoryGone;
    @Bind(R.id.rl_emtpy)
    FrameLayout emtpyView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.rl_loading)
    FrameLayout loadingView;
    @Bind(R.id.tv_loading)
    TextView tv_loading;
    @Bind(R.id.rl_error)
    FrameLayout errorView;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.bt_reload)
    Button bt_reload;
    /**
     * The value -1 matches none of the STATE constants, so the first setState call is never
     * skipped as a repeat.
     */
    private int state = -1;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mandatoryGone = false;
        initView(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mandatoryGone = false;
        initView(context);
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // ButterKnife searches the newly added children.
        View view = inflate(context, R.layout.layout_empty, this);
        ButterKnife.bind(this, view);
    }

    public void setMandatoryGone(boolean isMandatoryGone) {
        mandatoryGone = isMandatoryGone;
    }

    /**
     * A mode equal to the current one returns at once. The mode is stored before the mandatoryGone
     * check. For example, setMandatoryGone(true) then setState(2) hides the layout. After that,
     * setMandatoryGone(false) then setState(2) does nothing, and the layout stays hidden until a
     * different mode arrives.
     */
    public void setState(int mode) {
        if (mode == state) {
            return;
        }
        state = mode;
        if (mandatoryGone) {
            setVisibility(GONE);
            return;
        }
        // The value 0 is STATE_NORMAL, so the content shows and the overlay goes away.
        if (state == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Modes 1 to 3 each show exactly one panel. Any other value, such as 5, shows the layout
        // with all three panels hidden.
        emtpyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    public void setErrorText(String errorText) {
        setState(STATE_ERROR);
        // A null or empty message falls back to the default error text.
        errorText = TextUtils.isEmpty(errorText) ? "数据加载失败" : errorText;
        tv_error.setText(errorText);
        int top = R.drawable.news_ph_data;
        setTopDrawable(tv_error, top);
    }

    /**
     * Only a positive resource id is applied. A value of 0 or less leaves the existing compound
     * drawables untouched.
     */
    private void setTopDrawable(TextView errortv, int topResource) {
        if (topResource > 0) {
            errortv.setCompoundDrawablesWithIntrinsicBounds(0, topResource, 0, 0);
        }
    }

    public void setEmptyText(String emptyText) {
        setState(STATE_EMPTY);
        // A null or empty message falls back to the default empty-state text.
        emptyText = TextUtils.isEmpty(emptyText) ? "暂无数据" : emptyText;
        tv_empty.setText(emptyText);
        int top = R.drawable.search_ph_search;
        setTopDrawable(tv_empty, top);
    }

    /**
     * This replaces everything in the empty panel, including tv_empty. The field still points to
     * the removed view, so a later setEmptyText changes text that is not shown.
     */
    public void setEmptyView(View emptyView) {
        emtpyView.removeAllViews();
        emtpyView.addView(emptyView);
    }

    //which: 哪一个view;text:状态提示文字;topResId:状态的顶部图片
    private int which;
    private String text;
    private int topResId;
    /**
     * These values are in dp. build converts them with UIUtil.dp, so the default spacing under the
     * top image is 10dp.
     */
    private int topPadding = 10;

    public EmptyLayout which(int which) {
        this.which = which;
        return this;
    }

    public EmptyLayout text(String text) {
        this.text = text;
        return this;
    }

    public EmptyLayout topResId(int res) {
        this.topResId = res;
        return this;
    }

    public EmptyLayout topPadding(int pad) {
        this.topPadding = pad;
        return this;
    }

    /**
     * Unlike the other chained setters, this one takes effect at once on the reload button. It
     * does not wait for build.
     */
    public EmptyLayout reloadListener(OnClickListener onClickListener) {
        bt_reload.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * A which value outside 1 to 3, including its default of 0, changes nothing. A topResId of 0
     * gives the text no top image. The text is set as given, with no default message.
     */
    public void build() {
        switch (which) {
            case STATE_LOADING://加载中
                tv_loading.setCompoundDrawablesWithIntrinsicBounds(0, topResId, 0, 0);
                tv_loading.setCompoundDrawablePadding(UIUtil.dp(topPadding));
                tv_loading.setText(text);
                break;
            case STATE_EMPTY://数据为空
                tv_empty.setCompoundDrawablesWithIntrinsicBounds(0, topResId, 0, 0);
                tv_empty.setCompoundDrawablePadding(UIUtil.dp(topPadding));
                tv_empty.setText(text);
                break;
            case STATE_ERROR://加载错误
                tv_error.setCompoundDrawablesWithIntrinsicBounds(0, topResId, 0, 0);
                tv_error.setCompoundDrawablePadding(UIUtil.dp(topPadding));
                tv_error.setText(text);
                break;
        }
    }

}
