/*
 * Abstract activity base that adds each instance to ActivityStack for its lifetime. It applies an
 * optional theme and layout from subclass hooks, binds views, and optionally adds a status-bar
 * strip and sets up the back button before handing control to initOnCreate. The back button
 * finishes the activity unless UIUtil reports a fast double click. isOnPause follows the
 * resume/pause state, so BaseDialogFragment.show can refuse to show a dialog while this activity
 * is paused.
 */
package com.jr36.guquan.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.ScreenUtil;
import com.jr36.guquan.utils.UIUtil;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean isOnPause; //是否执行了onPause()

    @Nullable
    @Bind(R.id.toolbar_back)
    ImageView toolbar_back;

    @Nullable
    @Bind(R.id.toolbar_title)
    public TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.get().add(this);
        // -1 means no theme. setTheme runs before setContentView so the layout is inflated with
        // that theme.
        if (themeStyleResId() != -1) {
            setTheme(themeStyleResId());
        }
        int layoutId = provideLayoutId();
        // A layout id of 0 or less skips setContentView. Binding then finds no toolbar views, and
        // the nullable fields stay null.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        // Binding has to follow setContentView because it searches the views that call installs.
        ButterKnife.bind(this);

        if(hasStatusBar()){
            setupStatusBar();
        }

        // The back view is optional. When present, it gets the standard back icon and is hidden
        // with GONE when a subclass returns false from hasToolbar.
        if (toolbar_back != null) {
            toolbar_back.setImageDrawable(getResources().getDrawable(R.drawable.new_icon_back));
            toolbar_back.setVisibility(hasToolbar() ? View.VISIBLE : View.GONE);
        }

        initOnCreate(savedInstanceState);
    }

    protected void setupStatusBar() {
        if(StatusBarHelper.hasL()){
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (contentView != null) {
                // Child 0 of the content frame is the inflated layout. It is pushed down by the
                // status-bar height, for example top padding 8 plus a height of 24 gives 32. A
                // strip of that height with the black_p10 colour is appended after it, so it draws
                // over the top edge.
                View statusBarView = contentView.getChildAt(0);
                if ( (statusBarView == null) ||(statusBarView.getId() != R.id.statusBarView)) {
                    final View statusBarView2 = contentView.getChildAt(0);
                    if(statusBarView2 != null){
                        statusBarView2.setPadding(statusBarView2.getPaddingLeft(), statusBarView2.getPaddingTop() + ScreenUtil.getStatusHeight(), statusBarView2.getPaddingRight(), statusBarView2.getPaddingBottom());
                        View v = new View(this);
                        v.setId(R.id.statusBarView);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight());
                        v.setBackgroundColor(UIUtil.getColor(R.color.black_p10));
                        contentView.addView(v, lp);
                    }
                }
            }
        }

    }

    /**
     * 覆盖该方法，在{@link #provideLayoutId()}无法设置主题时启用
     */
    protected int themeStyleResId() {
        return -1;
    }

    /**
     * view init, Override it!
     */
    protected abstract void initOnCreate(Bundle savedInstanceState);

    /**
     * this act's layout id，Override it!
     */
    protected abstract int provideLayoutId();

    /**
     * 是否使用透明状态栏
     */
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * 是否使用toolbar
     */
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar_title != null) {
            toolbar_title.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Nullable
    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        // Repeated taps within UIUtil's double-click window are ignored, so one burst of taps
        // finishes the activity only once.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_back:

                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from ActivityStack before the framework tears it down, which
        // balances the add in onCreate.
        ActivityStack.get().remove(this);
        super.onDestroy();
    }

}
