/*
 * Shows one disclosure's title, company, time and description, followed by its attached files. The
 * screen is opened either with a whole DisclosureEntity, which fills the header at once, or with
 * just an id. In both cases loadDetail fetches the detail by disclosureId and overwrites the
 * header with the server's values. Load errors switch error_hint to its error state, and tapping
 * it calls loadDetail again.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.DisclosureEntity;
import com.jr36.guquan.entity.DisclosureEntityDetail;
import com.jr36.guquan.entity.FileEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.widget.DisclosureFileView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

/**
 * 信息披露详情及其文件列表
 */
public class DisclosureDetailActivity extends BaseActivity {


	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_c_name)
	TextView tv_c_name;
	@Bind(R.id.tv_time)
	TextView tv_time;
	@Bind(R.id.tv_desc)
	TextView tv_desc;
	@Bind(R.id.error_hint)
	StatusLayout error_hint;
	@Bind(R.id.ll_container)
	LinearLayout ll_container;

	/**
	 * Id sent with the detail request: taken from the ID extra, then replaced by the entity's id
	 * when an INFO entity is present.
	 */
	String disclosureId;

	public static void start(Context context, DisclosureEntity entity) {
		context.startActivity(new Intent(context, DisclosureDetailActivity.class).putExtra("INFO", entity));
	}

	public static void start(Context context, String disclosureId) {
		context.startActivity(new Intent(context, DisclosureDetailActivity.class).putExtra("ID", disclosureId));
	}

	@Override
	public int provideLayoutId() {
		return R.layout.activity_disclosure_detail;
	}

	@Override
	protected void initOnCreate(Bundle savedInstanceState) {
		DisclosureEntity disclosureEntity = (DisclosureEntity) getIntent().getSerializableExtra("INFO");
		disclosureId = getIntent().getStringExtra("ID");
		// Closes at once when there is nothing to load, meaning there is no ID extra and no entity
		// carrying an id.
		if (CommonUtil.isEmpty(disclosureId) && (disclosureEntity == null || CommonUtil.isEmpty(disclosureEntity.id))) {
			finish();
		} else {
			if (disclosureEntity != null) {
				disclosureId = disclosureEntity.id;
				setTitle(disclosureEntity.company_name + "的投后披露");
				tv_name.setText(disclosureEntity.title);
				tv_c_name.setText(disclosureEntity.company_name);
				tv_time.setText(disclosureEntity.time);
			}
			error_hint.errorClick(new StatusLayout.ErrorClickListener() {
				@Override
				public void onError(View errorView) {
					loadDetail();
				}
			});
			loadDetail();
		}
	}

	private void loadDetail() {
		ApiClient.getMyAPI().disclosureDetail(disclosureId).enqueue(new RtCallback<DisclosureEntityDetail>() {
			@Override
			public void onResponse(int code, ApiResponse<DisclosureEntityDetail> response) {
				// Callbacks can arrive after the activity has started finishing, and skipping them
				// then leaves the views untouched.
				if (!isFinishing()) {
					if (!CommonUtil.isNotResponse(response)) {
						error_hint.setVisibility(View.GONE);
						DisclosureEntityDetail data = response.data;
						tv_desc.setText(data.description);
						tv_name.setText(data.title);
						tv_c_name.setText(data.company_name);
						tv_time.setText(data.time);
						setTitle(data.company_name + "的投后披露");
						addFileViews(data.files);
					} else {
						error_hint.errorStatus();
					}
				}
			}

			@Override
			public void onFailure(String message) {
				if (!isFinishing()) {
					error_hint.errorStatus();
				}
			}
		});
	}

	/**
	 * For a non-empty list, adds a 10dp divider in the bg color, then for each non-null file a
	 * DisclosureFileView followed by a line layout. A null or empty list adds nothing, and null
	 * entries are skipped. Example: three files with one null give the divider plus two file views
	 * and two lines.
	 */
	private void addFileViews(List<FileEntity> files) {
		if (!CommonUtil.isEmpty(files)) {
			View divider = new View(this);
			divider.setBackgroundResource(R.color.bg);
			divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(10)));
			ll_container.addView(divider);
			for (FileEntity fileEntity : files) {
				if (fileEntity != null) {
					ll_container.addView(new DisclosureFileView(this).bindData(fileEntity));
					ll_container.addView(UIUtil.inflate(this, R.layout.line, ll_container));
				}
			}
		}
	}
}
