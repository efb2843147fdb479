/*
 * Shows a project's financing details as a flat list of typed rows in a RecyclerView. bindData
 * rebuilds the shared items list from a ProjectDetailInfo in a fixed section order; each section
 * has a title row, its data rows and separator rows, and is added only when its data is present.
 * bindDataWithError replaces everything with a single error row. ProjectInfoAdapter gets this
 * fragment as click listener, and a click on the status row posts an EventBus message instead of
 * acting locally. Either bind method may run before initOnCreate; the adapter is then notified
 * only once it exists.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.entity.project.InvestorEntity;
import com.jr36.guquan.entity.project.PIcEntity;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.entity.project.ProjectDetailInfo;
import com.jr36.guquan.ui.adapter.ProjectInfoAdapter;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class ProjectDetailFnancingFragment extends BaseFragment implements
		View.OnClickListener {
	private static JoinPoint.StaticPart onClickStaticPart = null;
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * The list built by bindData and bindDataWithError; it is the same instance that initOnCreate
	 * hands to the adapter.
	 */
	List<ProjectAdapterInfo> items = new ArrayList<>();
	ProjectInfoAdapter adapter;

	static {
		initAspectJoinPoints();
	}

	// Join point for the click tracking advice woven around onClick
	private static void initAspectJoinPoints() {
		Factory factory = new Factory("ProjectDetailFnancingFragment.java", ProjectDetailFnancingFragment.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.jr36.guquan.ui.fragment.ProjectDetailFnancingFragment",
				"android.view.View", "v", "", "void"), 53);
	}

	@Override
	public int provideLayoutId() {
		return R.layout.recycle_view;
	}

	@Override
	public void initOnCreate() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Passing this makes clicks on adapter rows arrive in onClick below.
		adapter = new ProjectInfoAdapter(getActivity(), items, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			try {
				// Clicks that UIUtil reports as fast repeats are ignored, but the analytics call
				// in finally still runs for them.
				if (!UIUtil.isFastDoubleClick()) {
					switch (v.getId()) {
					case R.id.rl_status:
						// The fragment only announces the click with code 1404; whatever
						// subscribes to that code handles it.
						EventBus.getDefault().post(
								new Message2(1404));
						break;
					}
				}
			} finally {
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public void bindData(ProjectDetailInfo detailInfo) {
		// Clearing first makes each call a full rebuild. For example, a lead_investor with two
		// other_investors and nothing else gives 11 rows: title, type-11 row and space; title, two
		// type-16 rows, white and space; then title, type-15 row and space. detailInfo itself is
		// read without a null check.
		items.clear();

		// Sections are tested for null only; an empty but non-null object still gets its section.
		if (isPresent(detailInfo.lead_investor)) {
			items.add(ProjectAdapterInfo.title("领投方信息"));
			items.add(ProjectAdapterInfo.build(
					11, detailInfo.lead_investor));
			items.add(ProjectAdapterInfo.space());
		}

		if (CommonUtil.notEmpty(detailInfo.other_investors)) {
			items.add(ProjectAdapterInfo.title("参与投资方信息"));
			for (InvestorEntity investorEntity : detailInfo.other_investors) {
				// Null entries in an investor list are skipped, but the title and separators are
				// still added if every entry was null.
				if (investorEntity != null)
					items.add(ProjectAdapterInfo.build(
							16,
							investorEntity));
			}
			items.add(ProjectAdapterInfo.white());
			items.add(ProjectAdapterInfo.space());
		}

		if (CommonUtil.notEmpty(detailInfo.joint_investors)) {
			items.add(ProjectAdapterInfo.title("合投方信息"));
			for (InvestorEntity investorEntity : detailInfo.joint_investors) {
				if (investorEntity != null)
					items.add(ProjectAdapterInfo.build(
							17, investorEntity));
			}
			items.add(ProjectAdapterInfo.white());
			items.add(ProjectAdapterInfo.space());
		}

		if (isPresent(detailInfo.cf_funding)) {
			items.add(ProjectAdapterInfo.title("平台融资计划"));
			items.add(ProjectAdapterInfo.build(
					12,
					detailInfo.cf_funding));
			items.add(ProjectAdapterInfo.space());
		}

		if (isPresent(detailInfo.funding)) {
			items.add(ProjectAdapterInfo.title("本轮总体融资计划"));
			items.add(ProjectAdapterInfo.build(
					13,
					detailInfo.funding));
			items.add(ProjectAdapterInfo.space());
		}

		// lead_investor appears in a second section as well, this time as a type-15 row under its
		// own title.
		if (isPresent(detailInfo.lead_investor)) {
			items.add(ProjectAdapterInfo.title("跟投费用说明"));
			items.add(ProjectAdapterInfo.build(
					15,
					detailInfo.lead_investor));
			items.add(ProjectAdapterInfo.space());
		}

		// The registration section always adds six rows, one for each ic field, each with its icon
		// and label, whether or not the field's value is empty.
		if (isPresent(detailInfo.ic)) {
			items.add(ProjectAdapterInfo.title("工商注册信息"));
			items.add(ProjectAdapterInfo.build(14,
					new PIcEntity(R.drawable.icon_company,
							detailInfo.ic.ic_com_name, "公司名称")));
			items.add(ProjectAdapterInfo.build(14,
					new PIcEntity(R.drawable.icon_legalperson,
							detailInfo.ic.ic_corporation, "法人代表")));
			items.add(ProjectAdapterInfo.build(14,
					new PIcEntity(R.drawable.icon_fund,
							detailInfo.ic.ic_registered_capital, "注册资本")));
			items.add(ProjectAdapterInfo.build(14,
					new PIcEntity(R.drawable.icon_location,
							detailInfo.ic.ic_registered_location, "注册地点")));
			items.add(ProjectAdapterInfo.build(14,
					new PIcEntity(R.drawable.icon_date,
							detailInfo.ic.ic_establishing_date, "成立时间")));
			items.add(ProjectAdapterInfo.build(14,
					new PIcEntity(R.drawable.icon_business,
							detailInfo.ic.ic_category, "所属行业")));
			items.add(ProjectAdapterInfo.white());
		}

		// Before initOnCreate there is no adapter, so the rebuilt items wait for the adapter
		// created there.
		if (adapter != null)
			adapter.notifyDataSetChanged();

	}

	private boolean isPresent(Object object) {
		return object != null;
	}

	public void bindDataWithError() {
		// Discards any sections already shown and leaves exactly one error row.
		items.clear();
		items.add(ProjectAdapterInfo.error());
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Rethrows any Throwable unchanged, with no checked-exception declaration, for the catch in
	 * onClick.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
