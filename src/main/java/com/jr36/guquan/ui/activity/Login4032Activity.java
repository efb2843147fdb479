/*
 * Tells the user the account is signed in elsewhere and offers a new login or a return to the main
 * screen. start uses UIUtil.getContext() rather than an activity, so it adds
 * FLAG_ACTIVITY_NEW_TASK; the message arrives as "INFO". On creation it logs the session out and
 * clears unread counts, and either button then finishes the screen.
 */
package com.jr36.guquan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.entity.appmsg.UnReadMsgManager;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.UIUtil;

/**
 * 账号已在别处登录
 */
public class Login4032Activity extends BaseActivity {

    @Bind(R.id.tv_content)
    TextView tv_content;

    public static void start(String info) {
        UIUtil.getContext().startActivity(new Intent(UIUtil.getContext(), Login4032Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("INFO", info));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_login4032;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
    // When GqUtil.isFourceUpdate() is true the screen closes at once, and neither the logout nor
    // the count reset runs.
    if(GqUtil.isFourceUpdate()){
      finish();
    }else {
      String info = getIntent().getStringExtra("INFO");
      if (CommonUtil.isEmpty(info)) {
        info = "您的帐号已经在其他地方登录，请重新登录";
      }
      tv_content.setText(info);
      // 清理数据
      UserSessionManager.getInstance().logout();
      // 清空消息小点点
      UnReadMsgManager.clearCount();
    }
    }

    @OnClick({
            R.id.bt_confirm, R.id.bt_cancel
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                UserSession.SessionActions.startLogin(this);
                break;
            case R.id.bt_cancel:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(-1, -1);
                break;
            default:
                break;
        }
        // Runs after every branch, including unhandled ids, so any click closes this screen.
        finish();
    }

    /**
     * 屏蔽退出建
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes every key, so back and all other keys skip the default handling.
        return true;
    }
}
