/*
 * Shows a project's details as one vertical list. bindData turns a ProjectDetailInfo into typed
 * rows in the shared items list: each section gets a title row, its content rows, and spacer rows.
 * The adapter created in initOnCreate is given that same list, so bindData and bindDataWithError
 * change it in place and then notify the adapter. The fragment is also the adapter's click
 * listener, and a tap on the view with id rl_status posts an event on the default EventBus.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.entity.project.PPastFinance;
import com.jr36.guquan.entity.project.PReviews;
import com.jr36.guquan.entity.project.PRiskTips;
import com.jr36.guquan.entity.project.PTeam;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.entity.project.ProjectDetailInfo;
import com.jr36.guquan.ui.adapter.ProjectDetailAdapter;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectDetailInfoFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The field is final, so the list given to the adapter stays the same object, and each refill
     * clears and repopulates it instead of replacing it.
     */
    final List<ProjectAdapterInfo> items = new ArrayList<>();
    /**
     * The adapter is null until initOnCreate runs, which is why both bind methods check it before
     * notifying.
     */
    ProjectDetailAdapter adapter;

    @Override
    public int provideLayoutId() {
        return R.layout.recycle_view;
    }

    @Override
    public void initOnCreate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProjectDetailAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(final View view) {
        // A tap is ignored when UIUtil.isFastDoubleClick reports a quick repeat, so a double tap
        // does not post the event twice.
        if (UIUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.rl_status:
                EventBus.getDefault().post(new Message2(1404));
                break;
        }
    }


    /**
     * Rebuilds every row from scratch in a fixed section order. A section appears only when its
     * source field is non-null or non-empty, and most sections end with a space row. info must be
     * non-null, and info.base must be non-null when team is non-empty (its category is read) or
     * when project_source has an app or web entry (its company name is read).
     */
    public void bindData(ProjectDetailInfo info) {
        items.clear();
        if (isNotNull(info.lead_investor)) {
            items.add(ProjectAdapterInfo.title("领投人"));
            items.add(ProjectAdapterInfo.build(21, info.lead_investor));
            if (CommonUtil.notEmpty(info.lead_investor.reason)) {
                // The reason row is added only when the lead investor has a non-empty reason; the
                // investor row itself is added either way.
                items.add(ProjectAdapterInfo.build(22, info.lead_investor.reason));
            }
            items.add(ProjectAdapterInfo.space());
        }
        if (CommonUtil.notEmpty(info.industry_advantage)) {
            items.add(ProjectAdapterInfo.title("业态优势"));
            items.add(ProjectAdapterInfo.build(33, info.industry_advantage));
            items.add(ProjectAdapterInfo.white());
            items.add(ProjectAdapterInfo.space());
        }

        if (CommonUtil.notEmpty(info.project_pic_list)) {
            items.add(ProjectAdapterInfo.title("项目介绍"));
            items.add(ProjectAdapterInfo.build(23, info.project_pic_list));
            items.add(ProjectAdapterInfo.space());
        }

        // Unlike the other sections, the map section has no title row.
        if (isNotNull(info.map)) {
            items.add(ProjectAdapterInfo.build(34, info.map));
            items.add(ProjectAdapterInfo.space());
        }
        // hasTeam makes the closing white and space rows appear once when either the team list or
        // team_advantage is present. team keeps the last member so its flag can be undone below.
        boolean hasTeam = false;
        PTeam team = null;
        if (CommonUtil.notEmpty(info.team)) {
            String title = "创始团队";
            // A base category of "1" changes the section title; any other value, including null,
            // keeps the default title.
            if ("1".equals(info.base.category))
                title = "制作团队";
            items.add(ProjectAdapterInfo.title(title));
            final int size = info.team.size();
            for (int i = 0; i < size; i++) {
                team = info.team.get(i);
                // The flag is set on the entity object itself. For three members, only index 2 is
                // marked.
                if (i == size - 1) team.isLast = true;
                items.add(ProjectAdapterInfo.build(24, team));
            }
            hasTeam = true;
        }
        if (CommonUtil.notEmpty(info.team_advantage)) {
            // When an advantage row follows, the last member is no longer the last row of the
            // section, so its flag is cleared. With no team list, team is null and the advantage
            // row appears without a title row.
            if (team != null) {
                team.isLast = false;
            }
            items.add(ProjectAdapterInfo.build(25, info.team_advantage));
            hasTeam = true;
        }
        if (hasTeam) {
            items.add(ProjectAdapterInfo.white());
            items.add(ProjectAdapterInfo.space());
        }
        if (CommonUtil.notEmpty(info.past_finance)) {
            items.add(ProjectAdapterInfo.title("融资经历"));
            // The loop marks the first entry as first and the last as last; a single entry is both.
            final int size = info.past_finance.size();
            for (int i = 0; i < size; i++) {
                final PPastFinance financeItem = info.past_finance.get(i);
                if (i == size - 1) {
                    financeItem.isLast = true;
                }
                if (i == 0) {
                    financeItem.isFirst = true;
                }
                items.add(ProjectAdapterInfo.build(26, financeItem));
            }
            items.add(ProjectAdapterInfo.space());
        }

        if (CommonUtil.notEmpty(info.project_reviews)) {
            items.add(ProjectAdapterInfo.title("项目经理点评"));
            for (PReviews tPReviews : info.project_reviews) {
                items.add(ProjectAdapterInfo.build(28, tPReviews));
            }
            items.add(ProjectAdapterInfo.white());
            items.add(ProjectAdapterInfo.space());
        }

        // The row type depends on which sources exist: app and web together give one row type, and
        // either one alone gives another. Each present source gets the company name copied in.
        // With neither source, only the space row is added.
        if (isNotNull(info.project_source)) {
            if (info.project_source.app != null && info.project_source.web != null) {
                info.project_source.app.name = info.base.company_name;
                info.project_source.web.name = info.base.company_name;
                items.add(ProjectAdapterInfo.build(32, info.project_source));
            } else if (info.project_source.app != null) {
                info.project_source.app.name = info.base.company_name;
                items.add(ProjectAdapterInfo.build(29, info.project_source));
            } else if (info.project_source.web != null) {
                info.project_source.web.name = info.base.company_name;
                items.add(ProjectAdapterInfo.build(29, info.project_source));
            }
            items.add(ProjectAdapterInfo.space());
        }

        if (CommonUtil.notEmpty(info.risk_tips)) {
            items.add(ProjectAdapterInfo.title("项目风险"));
            for (PRiskTips tipSl : info.risk_tips) {
                items.add(ProjectAdapterInfo.build(30, tipSl));
            }
            items.add(ProjectAdapterInfo.white());
            items.add(ProjectAdapterInfo.space());
        }
        if (CommonUtil.notEmpty(info.bulletin)) {
            items.add(ProjectAdapterInfo.title("项目公告"));
            // Only the first bulletin entry is shown, however many entries the list holds.
            items.add(ProjectAdapterInfo.build(31, info.bulletin.get(0)));
            items.add(ProjectAdapterInfo.white());
            items.add(ProjectAdapterInfo.space());
        }


        // If this runs before initOnCreate, the list is still filled and is handed to the adapter
        // when it is built.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private boolean isNotNull(Object obj) {
        return obj != null;
    }


    /**
     * Replaces all rows with a single error row.
     */
    public void bindDataWithError() {
        items.clear();
        items.add(ProjectAdapterInfo.error());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
