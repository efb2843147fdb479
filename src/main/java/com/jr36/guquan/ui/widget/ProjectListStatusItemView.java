/*
 * Item view that shows one operation entry's label and total, with a search key that callers read
 * back. bindData fills both label text views and the total from the entity. setStatus switches
 * between three display states: a plain non-clickable label, a next-choice row, and that row with
 * its texts selected and an underline shown. The constructor inflates the layout, binds the views
 * and starts in the non-clickable state.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ProjectOperationEntity;
import com.jr36.guquan.utils.UIUtil;

/**
 * 项目运营状态展示,可切换状态
 */
public class ProjectListStatusItemView extends RelativeLayout {


    public static final int STATUS_NO_CLICK = 0;
    public static final int STATUS_NEXT = 1;
    public static final int STATUS_SELECTED = 2;

    @Bind(R.id.tv_no_click)
    TextView tv_no_click;
    @Bind(R.id.rl_next_select)
    View rl_next_select;
    @Bind(R.id.tv_hint_next)
    TextView tv_hint_next;
    @Bind(R.id.tv_next_fa_number)
    TextView tv_next_fa_number;
    @Bind(R.id.line)
    View line;

    // 0:不可点击 ; 1:可点击 , 2:选中状态
    private int status = -1;
    /**
     * Null until bindData receives a non-null entity; getSearchKey returns it as is.
     */
    String searchKey;
    public ProjectListStatusItemView(Context context) {
        this(context,null);
    }

    /**
     * setStatus must run after ButterKnife.bind because it touches the bound views; because status
     * starts at -1, this first call always applies.
     */
    public ProjectListStatusItemView(Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UIUtil.inflate(getContext(), R.layout.view_project_list_item, this, true);
        ButterKnife.bind(this);
        setStatus(STATUS_NO_CLICK);
    }

    public ProjectListStatusItemView(Context context, @Nullable  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //绑定数据
    public void bindData(ProjectOperationEntity entity){
        // The same value feeds both label views, so the text stays the same whichever state is
        // shown; a null entity changes nothing.
        if (entity!=null){
            tv_no_click.setText(entity.value);
            tv_hint_next.setText(entity.value);
            tv_next_fa_number.setText(entity.total);
            searchKey = entity.key;
        }
    }

    //view状态明细 0:不可点击 ; 1:可点击 , 2:选中状态，
    public void setStatus(int s) {
        // Setting the current value again returns early and leaves the views as they are.
        if (status == s) return;
        // A first request for STATUS_NEXT while status is still -1 becomes STATUS_NO_CLICK. For
        // example, going from 0 to 2 hides tv_no_click and shows the row, the line and the
        // selected texts. An unknown value such as 5 hides the label, the row and the line.
        status = s == STATUS_NEXT && status == -1 ? STATUS_NO_CLICK : s;
        tv_no_click.setVisibility(status == STATUS_NO_CLICK ? View.VISIBLE : View.GONE);
        rl_next_select.setVisibility(status == STATUS_NEXT || status == STATUS_SELECTED ? View.VISIBLE : View.GONE);
        line.setVisibility(status == STATUS_SELECTED ? View.VISIBLE : View.GONE);
        tv_next_fa_number.setSelected(status==STATUS_SELECTED);
        tv_hint_next.setSelected(status == STATUS_SELECTED);

    }

    public String getSearchKey() {
        return searchKey;
    }

}
