/*
 * Shows the user's points screen: balance and lifetime total arrive through onPoint, and a paged
 * list of point records is appended to IntegralStreamAdapter by onLoadFinish as the user scrolls.
 * IntegralStreamPresenter does the loading and calls back through the IntegralStreamView methods,
 * which switch between the loading spinner, the list and the empty or error panel. A wave
 * animation in the header runs between onResume and onPause. The activity registers on EventBus
 * for its lifetime, and message 1801 reloads the points and restarts the list from page 1.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralStreamEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.adapter.IntegralStreamAdapter;
import com.jr36.guquan.ui.base.NewBaseActivity;
import com.jr36.guquan.ui.screens.IntegralStreamPresenter;
import com.jr36.guquan.ui.view.IntegralStreamView;
import com.jr36.guquan.ui.widget.IntegralWaveView;
import com.jr36.guquan.utils.MyIntegralWaveHelper;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的积分
 */
public class MyIntegralActivity extends NewBaseActivity implements IntegralStreamView{
    IntegralStreamPresenter presenter;
    IntegralStreamAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Start and end colors of the header wave, passed to setWaveColor in initOnCreate.
     */
    private int waveStartColor = Color.parseColor("#D1D1D1");
    private int waveEndColor = Color.parseColor("#80F2F3F5");
    private MyIntegralWaveHelper waveHelper;
    @Bind(R.id.user_image)
    ImageView user_image;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_integral_total)
    TextView tv_integral_total;
    @Bind(R.id.ll_integral)
    View ll_integral;
    @Bind(R.id.rl_empty)
    View rl_empty;
    @Bind(R.id.ry_integral)
    RecyclerView ry_integral;
    @Bind(R.id.pb_loading)
    MaterialProgressBar pb_loading;
    @Bind(R.id.tv_hint)
    TextView tv_hint;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Registering here lets onMessageEvent receive Message2 posts; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        IntegralWaveView integralWave = (IntegralWaveView) findViewById(R.id.wave);
        integralWave.setShapeType(IntegralWaveView.ShapeType.SQUARE);
        integralWave.setWaveColor(waveStartColor, waveEndColor);

        // onResume and onPause both call waveHelper, so it must be assigned before they run.
        waveHelper = new MyIntegralWaveHelper(integralWave);
        // The avatar is only loaded when a session user exists; otherwise user_image is left as
        // the layout has it.
        if (UserSessionManager.getInstance().getUserInfo() != null) {
            GqImageLoader.displayCircleAvatar(this, UserSessionManager.getInstance().getUserInfo().avatar, R.drawable.icon_integral_pl, user_image);
        }

        presenter = new IntegralStreamPresenter(this);
        // Requests the presenter's current page of records, and getPointInfo separately fetches
        // the balance and total, so the two results arrive through different callbacks.
        presenter.loading(presenter.getmPage());

        presenter.getPointInfo();

        adapter = new IntegralStreamAdapter();
        ry_integral.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        ry_integral.setLayoutManager(layoutManager);
        ry_integral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the last item is visible while scrolling down
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 10 rows the count minus one is 9, so once row 9 is visible and the list
                // moves down (dy > 0), the next page getmPage() + 1 is requested; upward scrolls
                // never load.
                if (lastVisibleItem >= layoutManager.getItemCount() - 1 && dy > 0) {
                    presenter.loading(presenter.getmPage() + 1);
                }

            }
        });
        // The spinner stays visible until onLoadFinish, onEmpty or onError hides it.
        pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is stopped while the screen is not in front and restarted by onResume.
        waveHelper.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        waveHelper.start();
    }

    @OnClick({R.id.iv_back, R.id.integral_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.integral_button:
                IntegralShopActivity.start(this);
                break;
        }
    }

    @Override
    public void onLoadFinish(List<IntegralStreamEntity> entities) {
        // addData adds to what is already listed, so pages accumulate; only the 1801 message
        // clears the list.
        adapter.addData(entities);
        rl_empty.setVisibility(View.GONE);
        ll_integral.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        // Same panel switch as onError but keeps whatever text tv_hint already has.
        rl_empty.setVisibility(View.VISIBLE);
        ll_integral.setVisibility(View.GONE);
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        rl_empty.setVisibility(View.VISIBLE);
        ll_integral.setVisibility(View.GONE);
        pb_loading.setVisibility(View.GONE);
        tv_hint.setText(UIUtil.getString(R.string.load_error));
    }

    @Override
    public void footerView( int state) {
        // The footer state number comes from the presenter and its meaning lives in the adapter's
        // footer holder.
        adapter.getFooterHolder().bind(state);
    }

    @Override
    public void onPoint(IntegralPointEntity pointEntity) {
        // With current_points 120 and total_points 500 the labels read "剩余积分120积分" and "共获得500积分".
        tv_integral.setText("剩余积分" + pointEntity.current_points + "积分");
        tv_integral_total.setText("共获得" + pointEntity.total_points + "积分");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        // Events that arrive while the activity is finishing, or null events, are dropped.
        if (isFinishing() || event == null)
            return;

        switch (event.what) {
            case 1801:
                // Message 1801 refreshes the whole screen: the balance is refetched, page 1 is
                // requested and the listed rows are cleared.
                presenter.getPointInfo();
                presenter.loading(1);
                adapter.clear();
                break;
        }
    }
}
