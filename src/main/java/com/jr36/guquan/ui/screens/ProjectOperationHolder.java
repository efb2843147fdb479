/*
 * Binds a project-operation entry to a row and switches between two layouts by status: the
 * noClickText label, or the nextSelectView block shown together with lineView. The same value text
 * fills both labels, so changing status needs no rebinding.
 */
package com.jr36.guquan.ui.screens;

import android.view.View;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ProjectOperationEntity;

/**
 * 项目更新holder
 *
 */

public class ProjectOperationHolder {
    public final static int STATUS_NO_CLICK = 1;
    public final static int STATUS_NEXT_SELECT = 2;
    public View itemView;

    TextView noClickText, hintNextText, faNumberText;

    View nextSelectView, lineView;

    /**
     * -1 matches neither constant, so the first setStatus with either constant applies visibility.
     */
    private int status = -1;

    public ProjectOperationHolder(View view) {
        itemView = view;
        noClickText = (TextView) view.findViewById(R.id.tv_no_click);
        nextSelectView = view.findViewById(R.id.rl_next_select);
        hintNextText = (TextView) view.findViewById(R.id.tv_hint_next);
        faNumberText = (TextView) view.findViewById(R.id.tv_next_fa_number);
        lineView = view.findViewById(R.id.line);
    }

    public void bindData(ProjectOperationEntity projectOperationEntity) {
        if (projectOperationEntity != null) {
            noClickText.setText(projectOperationEntity.value);
            hintNextText.setText(projectOperationEntity.value);
            faNumberText.setText(projectOperationEntity.total);

        }
        // Every bind resets the row to the STATUS_NO_CLICK layout, even when the entity is null.
        setStatus(STATUS_NO_CLICK);
    }


    public void setStatus(int status) {
        if (this.status != status) {
            this.status = status;
            // Any status other than the two constants hides all three views.
            noClickText.setVisibility(this.status == STATUS_NO_CLICK ? View.VISIBLE : View.GONE);
            nextSelectView.setVisibility(this.status == STATUS_NEXT_SELECT ? View.VISIBLE : View.GONE);
            lineView.setVisibility(this.status == STATUS_NEXT_SELECT ? View.VISIBLE : View.GONE);
        }
    }

}
