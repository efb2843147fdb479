/*
 * Collects a user's investment intent for one project and submits it. start passes the project id
 * as the "ID" extra. initOnCreate reads it back, tracks the chosen amount option and prefills name
 * and phone for a logged-in user. Tapping the commit image checks name, phone and option in that
 * order, and only then calls submitIntent, whose callback opens the completion screen on code 0 or
 * shows the server's message.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;
import com.jr36.guquan.ui.base.NewBaseActivity;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.UIUtil;

/**
 * 投资意向
 */
public class InveIntentActivity extends NewBaseActivity {
    @Bind(R.id.rg_select)
    RadioGroup rg_select;

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.et_name)
    EditText et_name;
    String projectId;
    /**
     * Amount option sent to the server. -1 means nothing is chosen yet, and the listener below
     * sets 1, 2 or 3 for rb_1, rb_2 and rb_3; any other checked id keeps the previous value.
     */
    int selectedIndex = -1;

    public static final void start(Context context,String id) {
        context.startActivity(new Intent(context, InveIntentActivity.class).putExtra("ID", id));
    }
    @Override
    protected int provideLayoutId() {
        return R.layout.activity_inve_intent;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        rg_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        selectedIndex = 1;
                        break;
                    case R.id.rb_2:
                        selectedIndex = 2;
                        break;
                    case R.id.rb_3:
                        selectedIndex = 3;
                        break;
                }
            }
        });
        projectId = getIntent().getStringExtra("ID");

        // Prefill happens only for a logged-in session. Name falls back to nickName when name is
        // empty, while an empty phone becomes an empty string.
        if (UserSessionManager.getInstance().isLogin()) {
            UserInfo info = UserSessionManager.getInstance().getUserInfo();
            String phone;
            if (CommonUtil.notEmpty(info.phone)) {
                phone = info.phone;
            } else {
                phone = "";
            }
            String name;
            if (CommonUtil.notEmpty(info.name)) {
                name = info.name;
            } else {
                name = info.nickName;
            }
            et_name.setText(name);
            et_phone.setText(phone);
        }
    }

    @OnClick({
            R.id.iv_commit
    })
    @Override
    public void onClick(View v) {
        // A tap that UIUtil.isFastDoubleClick() flags as repeated is dropped before the parent's
        // onClick runs.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_commit:
                String name = et_name.getText().toString();
                if (CommonUtil.isEmpty(name)) {
                    ToastUtil.showMessage(this, "填写您的姓名");
                    return;
                }
                String phone = et_phone.getText().toString();
                if (CommonUtil.isEmpty(phone)) {
                    ToastUtil.showMessage(this, "填写您的联系方式");
                    return;
                }
                // The option check comes last, so with every input empty the user first sees the
                // name prompt. With name and phone filled but no radio checked, the amount prompt
                // appears.
                if (selectedIndex == -1) {
                    ToastUtil.showMessage(this, "请选择投资金额");
                    return;
                }
                submitIntent(name, phone);
                break;
        }
    }

    private void submitIntent(String name, String phone) {
        ApiClient.getProjectAPI().commitIntent(phone, name, selectedIndex, projectId).enqueue(new RtCallback<EmptyResponse>() {
            @Override
            public void onResponse(int s, ApiResponse<EmptyResponse> apiResponse) {
                // The reply can arrive while the screen is closing; it is then ignored, so no
                // toast or new screen is started from a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // A null response is ignored without a message. Only code 0 counts as success and
                // replaces this screen with the completion screen; any other code shows the
                // server's message.
                if (apiResponse != null) {
                    if (apiResponse.code == 0) {
                        startActivity(new Intent(InveIntentActivity.this, InveIntentFinishActivity.class));
                        finish();
                    } else {
                        ToastUtil.showMessage(InveIntentActivity.this, apiResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showMessage(InveIntentActivity.this, s);
            }
        });
    }
}
