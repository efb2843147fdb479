/*
 * Abstract activity base with the same startup order as BaseActivity: add to ActivityStack,
 * optional theme, layout, view binding, then initOnCreate. For the translucent status bar, it pads
 * the toolbar instead of adding a strip view. Back clicks finish the activity unless a fast double
 * click is detected. isOnPause follows the resume/pause state, but BaseDialogFragment checks it
 * only on BaseActivity hosts.
 */
package com.jr36.guquan.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.UIUtil;

public abstract class NewBaseActivity extends AppCompatActivity {

    @Nullable
    @Bind(R.id.toolbar_title)
    public TextView toolbar_title;

    public boolean isOnPause; //是否执行了onPause()

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.get().add(this);
        if (themeStyleResId() != -1) {
            setTheme(themeStyleResId());
        }
        int layoutId = provideLayoutId();
        if (layoutId > 0) {
            // A layout id of 0 or less skips setContentView, so the title field and the toolbar
            // lookup find nothing.
            setContentView(layoutId);
        }
        ButterKnife.bind(this);

        if(hasStatusBar()){
            statusBarPadding();
        }
        initOnCreate(savedInstanceState);
    }
    protected void statusBarPadding(){
        // This must run after setContentView so the lookup can find the toolbar. The call replaces
        // all padding: sides and bottom become 0, and top is UIUtil.toolbarPaddingTop() when
        // StatusBarHelper.hasL() is true, otherwise 0.
        View toolbar = ButterKnife.findById(this, R.id.toolbar);
        if(toolbar != null){
            toolbar.setPadding(0, (StatusBarHelper.hasL())? UIUtil.toolbarPaddingTop():0, 0, 0);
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
        // Taps within UIUtil's double-click window are dropped, so the activity finishes only
        // once.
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
        // Removal from ActivityStack happens before super.onDestroy, which balances the add in
        // onCreate.
        ActivityStack.get().remove(this);
        super.onDestroy();
    }
}
