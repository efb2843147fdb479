/*
 * Runs a search screen that switches between saved search history and a paged result list. Typing
 * in the box brings back the history. An IME search action or a tapped history entry hands the
 * query to SearchPresenter. The presenter calls back through the SearchView methods to show
 * loading, results, empty, error or footer states in the StatusLayout, and these methods decide
 * whether history or results are visible. Scrolling down at the end of the list asks the presenter
 * for more results using the current text. Clicks are handled first and then reported to an
 * analytics aspect.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.view.SearchView;
import com.jr36.guquan.ui.screens.SearchPresenter;
import com.jr36.guquan.ui.adapter.SearchProjectAdapter;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.widget.SearchHistoryView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.ui.widget.prompt.PromptDialog;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchView, SearchHistoryView.HistoryCallback {

    /**
     * Built once in the static initializer; every onClick call wraps it in a new join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @Bind(R.id.status_container)
    StatusLayout status_container;
    @Bind(R.id.v_history)
    SearchHistoryView v_history;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_clear)
    View iv_clear;
    /**
     * Kept as a field because the scroll listener reads its positions to decide when to load more.
     */
    LinearLayoutManager layoutManager;
    SearchProjectAdapter adapter;

    SearchPresenter presenter;

    static {
        initStaticParts();
    }

    // Describes onClick for the analytics click aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jr36.guquan.ui.activity.SearchActivity", "android.view.View",
                        "view", "", "void"), 149);
    }

    public static final void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        presenter = new SearchPresenter(this);
        adapter = new SearchProjectAdapter(this, this);
        layoutManager = new LinearLayoutManager(this);
        // Retry on the error view repeats the search with whatever is in the box now, which may
        // differ from the query that failed.
        status_container.emptyHint("没有找到相关的项目").errorClick(new StatusLayout.ErrorClickListener() {
            @Override
            public void onError(View errorView) {
                presenter.search(getSearchText());
            }
        }).setUpRecycleView().adapter(adapter).layoutManager(layoutManager).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, a last visible position of 19 meets 19 >= 20 - 1, so a
                // downward scroll (dy > 0) requests more and an upward scroll at the bottom does
                // not. The check runs on every scroll callback made at the end of the list.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {
                    presenter.loadMore(getSearchText());
                }
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard is hidden only
                // while the user drags the list, not during a fling.
                if (recyclerView.getScrollState() == 1) {
                    UIUtil.hideKeyboard(et_search);
                }
            }
        }).emptyButtonGone();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = getSearchText();
                    // Empty input shows a prompt and returns true to consume the action, so
                    // nothing is searched or saved.
                    if (CommonUtil.isEmpty(key)) {
                        PromptDialog.make(SearchActivity.this, "请输入搜索内容").show();
                        return true;
                    }
                    UIUtil.hideKeyboard(et_search);
                    et_search.clearFocus();
                    // The query is added to history before the search starts.
                    presenter.addHistory(key);
                    presenter.search(key);
                }
                // Other actions, and a handled search, return false, leaving the editor's default
                // handling in place.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText from code, so any change stops the
                // presenter's work and swaps results back to history.
                showHistory();
                iv_clear.setVisibility(CommonUtil.isEmpty(getSearchText()) ? View.GONE : View.VISIBLE);
            }
        });
        v_history.setHistoryCallback(this);
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.requestFocus();
                UIUtil.showKeyboard();
            }
        }, 500);
        DotUtils.trackPageView("search");
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear})
    @Override
    public void onClick(View v) {
        try {
            // The join point captures this call and its view; the two finally blocks hand it to
            // the analytics aspect after the switch, even when handling throws or the activity
            // finishes.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                try {
                    switch (v.getId()) {
                        // rl_search_item is not among the ids bound to this method, so this case
                        // runs only when other code makes the activity that view's listener; a tag
                        // that is not ActionsData is ignored.
                        case R.id.rl_search_item:
                            if (v.getTag() instanceof ActionsData) {
                                et_search.clearFocus();
                                ProjectDetailActivity.start(this, (ActionsData) v.getTag());
                            }
                            break;
                        case R.id.iv_clear:
                            // Clearing the text fires afterTextChanged, which returns the screen
                            // to history and hides this icon.
                            et_search.setText("");
                            break;
                        case R.id.tv_cancel:
                            UIUtil.hideKeyboard(et_search);
                            finish();
                            break;
                        default:
                            break;
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable from the handler or the aspect leaves unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    private String getSearchText() {
        return et_search.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has run its own teardown.
        presenter.onDestroy();
    }

    @Override
    public void showHistory() {
        // Stops the presenter's current work before switching the screen back to history.
        presenter.cancel();
        // The history panel is shown only when it has entries and is never hidden here, while the
        // results container always is.
        if (v_history.isNoEmptyHist()) {
            v_history.setVisibility(View.VISIBLE);
        }
        status_container.setVisibility(View.GONE);
    }

    @Override
    public void initHistory(List<String> history) {
        // Unlike showHistory, this shows the panel even when the list is empty.
        v_history.setVisibility(View.VISIBLE);
        v_history.initHistoryView(history);
    }

    @Override
    public void showResult(List<ActionsData> data, boolean isLoadMore) {
        adapter.addData(data, isLoadMore);
        // The container switches to its data state after the adapter has received the rows.
        status_container.hasDataStatus();
    }

    @Override
    public void showError() {
        status_container.errorStatus();
    }

    @Override
    public void showEmpty() {
        status_container.emptyStatus();
    }

    @Override
    public void showStartLoad() {
        status_container.startLoading();
        // Loading replaces history: the panel is hidden while the container shows its loading
        // state.
        v_history.setVisibility(View.GONE);
    }

    @Override
    public void showNothing() {
        status_container.setVisibility(View.GONE);
        v_history.setVisibility(View.GONE);
    }

    @Override
    public void addHistory(String content) {
        v_history.addHistory(content);
    }

    @Override
    public void footerView(int status) {
        // The status code goes unchanged to the adapter's footer holder, where its meaning is
        // defined.
        adapter.getFooterHolder().bind(status);
    }

    @Override
    public void onClearClick() {
        presenter.clearHistory();
    }

    @Override
    public void onTextClick(String content) {
        UIUtil.hideKeyboard(et_search);
        // setText fires afterTextChanged, which calls showHistory and cancels the presenter, so
        // the search must come after it or it would be cancelled; the cursor is then put at the
        // end.
        et_search.setText(content);
        et_search.setSelection(content.length());
        et_search.clearFocus();
        presenter.search(content);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass without
        // a throws clause; the return type lets callers write throw rethrow(...) so their block
        // visibly ends there.
        throw (T) thrown;
    }
}
