/*
 * Shows the user's current points and a list of vouchers to exchange them for. IntegralPresenter
 * loads both on create and reports back through IntegralView: onPoint stores the points entity,
 * onIntegralList fills the adapter and keeps the list, and onError marks the points text. Tapping
 * the points text reloads the points. Tapping an invest_reason view opens the exchange dialog,
 * which needs both results. The activity stays registered on EventBus from create to destroy, so a
 * posted Message2 can trigger a reload.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralVoucherEntity;
import com.jr36.guquan.ui.screens.IntegralPresenter;
import com.jr36.guquan.ui.view.IntegralView;
import com.jr36.guquan.ui.adapter.IntegralListAdapter;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.IntegralExchangeDialog;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//积分兑换
public class IntegralExchangeActivity extends BaseActivity implements View.OnClickListener, IntegralView {

    @Bind(R.id.tv_point)
    TextView tv_point;
    @Bind(R.id.ry_integral)
    RecyclerView ry_integral;

    IntegralListAdapter adapter;
    /**
     * Stays null until the first onPoint and is checked before the dialog can open.
     */
    IntegralPointEntity pointEntity;
    List<IntegralVoucherEntity> vouchers;
    IntegralExchangeDialog exchangeDialog;
    IntegralPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralExchangeActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new IntegralPresenter(this);
        presenter.getPointInfo();
        presenter.getIntegralList();
        adapter = new IntegralListAdapter(this);
        ry_integral.setLayoutManager(new LinearLayoutManager(this));
        ry_integral.setAdapter(adapter);
    }


    @OnClick({R.id.tv_point, R.id.invest_reason})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_point:
                presenter.getPointInfo();
                break;
            case R.id.invest_reason:
                // The dialog needs loaded points with a non-zero current_points. If that check
                // fails, a toast says there are no points and the points are fetched again. If the
                // voucher list has not arrived, a loading toast is shown and nothing else happens.
                if (pointEntity != null && pointEntity.current_points != 0) {
                    if (CommonUtil.isEmpty(vouchers)) {
                        Toast.makeText(this, "正在获取积分详情", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The tapped view's tag must be a String voucher ID. The dialog receives the
                    // whole list, the points and that ID.
                    String voucherID = (String) v.getTag();
                    exchangeDialog = IntegralExchangeDialog.newInstance((ArrayList<IntegralVoucherEntity>) vouchers, pointEntity, voucherID);
                    exchangeDialog.show(this);
                } else {
                    Toast.makeText(this, "您的当前没有剩余积分可以兑换!", Toast.LENGTH_LONG).show();
                    presenter.getPointInfo();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onError() {
        tv_point.setText("获取积分失败");
    }

    @Override
    public void onPoint(IntegralPointEntity entity) {
        pointEntity = entity;
        // Appending "" turns the number into a string, so setText shows it as text rather than
        // treating it as a resource id.
        tv_point.setText(entity.current_points + "");
    }

    @Override
    public void onIntegralList(List<IntegralVoucherEntity> vouchers) {
        adapter.addData(vouchers);
        // The list is kept as well as handed to the adapter because the invest_reason branch reads
        // it from this field.
        this.vouchers = vouchers;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initOnCreate, so the bus keeps no reference after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        // Events arrive on the main thread. Events that arrive while finishing are ignored, and
        // only what 1801 is acted on.
        if (!isFinishing() && event != null) {
            switch (event.what) {
                case 1801:
                    // reload the current points
                    presenter.getPointInfo();
                    break;
            }
        }
    }

}
