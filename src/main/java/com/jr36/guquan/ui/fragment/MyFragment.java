/*
 * Shows the "My" screen: the user's avatar, name and intro, plus order, points, coupon, help and
 * settings entries. initOnCreate registers for EventBus, fills the header from UserSessionManager,
 * and installs a scroll listener that parallaxes the header and fades in a compact toolbar.
 * onClick routes every tap by view id, and most destinations require login first. The fragment
 * refreshes the header when onMessageEvent receives certain event codes or when the investor-auth
 * page returns. onDestroyView unregisters from EventBus to undo the registration made in
 * initOnCreate.
 */
package com.jr36.guquan.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.jr36.guquan.R;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.AccountInfoActivity;
import com.jr36.guquan.ui.activity.FollowProjectActivity;
import com.jr36.guquan.ui.activity.IntegralShopActivity;
import com.jr36.guquan.ui.activity.MyCouponActivity;
import com.jr36.guquan.ui.activity.MyIntegralActivity;
import com.jr36.guquan.ui.activity.MyOrderActivity;
import com.jr36.guquan.ui.activity.SettingsActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {

    /**
     * Request code for the investor-auth web page. onActivityResult matches it to trigger a
     * user-info refresh.
     */
    private static final int REQUEST_CODE_INVEST_AUTH = 1001;
    /**
     * Request code for the camera permission prompt shown before opening feedback.
     * onRequestPermissionsResult checks for it.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x7A;
    /**
     * These fields are filled by the binder for this class and cleared by its unbind, so they are
     * null outside that window.
     */
    @Bind(R.id.user_image)
    ImageView user_image;
    @Bind(R.id.user_image_sm)
    ImageView user_image_sm;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_desc)
    TextView user_desc;
    @Bind(R.id.iv_red_hint)
    View iv_red_hint;
    @Bind(R.id.tv_invest_authenticate)
    View tv_invest_authenticate;
    @Bind(R.id.ll_header)
    View ll_header;
    @Bind(R.id.rl_toolbar)
    View rl_toolbar;
    @Bind(R.id.scroll_view)
    NestedScrollView scroll_view;
    @Bind(R.id.ll_order)
    View ll_order;
    @Bind(R.id.rl_header)
    View rl_header;
    @Bind(R.id.user_name_sm)
    TextView user_name_sm;
    @Bind(R.id.v_news_integral)
    View v_news_integral;
    @Bind(R.id.v_news_coupon)
    View v_news_coupon;

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initOnCreate() {
        EventBus.getDefault().register(this);
        refreshUserInfo();
        // The red dot follows the stored HAS_NEW_VERSION flag, and an absent key counts as false,
        // which hides the dot. onMessageEvent re-runs the same check.
        iv_red_hint.setVisibility(PreferenceUtil.get().get("HAS_NEW_VERSION", false) ? View.VISIBLE : View.GONE);
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // de is the scroll distance over which the big header collapses into the toolbar.
                // With ll_header at 600px and rl_toolbar at 100px, de is 500.
                float de = ll_header.getHeight() - rl_toolbar.getHeight();
                // Before layout both heights are 0, so de is 0 or less. Returning early here
                // avoids dividing by zero below.
                if (de <= 0) {
                    return;
                }
                // Shifting the header content by half the scroll distance makes it move at half
                // speed. For example, scrollY 200 gives scrollTo(0, -100).
                ll_header.scrollTo(0, (int) -(scrollY / 2f));
                // Alpha falls 1.3 times faster than the collapse. With de 500 and scrollY 200 it
                // is 1 - 0.4*1.3 = 0.48, and it reaches 0 near scrollY 385.
                rl_header.setAlpha(1 - (scrollY / de) * 1.3f);

                // The toolbar starts appearing two toolbar-heights before the header bottom. With
                // 600px and 100px that happens at scrollY 400.
                if (scrollY >= ll_header.getHeight() - rl_toolbar.getHeight() * 2) {
                    // f runs from 0 at that threshold and gains 1 for every toolbar-height
                    // scrolled. For example, scrollY 450 gives (450 + 200 - 600) / 100 = 0.5, so
                    // the toolbar alpha is 0.6 and ll_order's alpha is 0.25.
                    float f = (scrollY + rl_toolbar.getHeight() * 2 - ll_header.getHeight()) / (float) rl_toolbar.getHeight();
                    rl_toolbar.setAlpha(1.2f * f);
                    ll_order.setAlpha(1 - 1.5f * f);
                    // The toolbar takes touches only while it is shown, and the else branch turns
                    // this off again when it is hidden.
                    rl_toolbar.setClickable(true);
                } else {
                    rl_toolbar.setAlpha(0);
                    rl_toolbar.setClickable(false);
                    ll_order.setAlpha(1);
                }
            }
        });
        DotUtils.trackPageView("my");
        // Both flags become true once the user opens the coupon or points page in onClick. Until
        // then the matching "new" marker stays visible.
        boolean isNewApp = PreferenceUtil.get("SAVE_BY_APP").get("NEW_COUPON", false);


        v_news_coupon.setVisibility(isNewApp ? View.GONE : View.VISIBLE);
        boolean isNewUser = PreferenceUtil.get("SAVE_BY_APP").get("NEW_INTEGRAL", false);
        v_news_integral.setVisibility(isNewUser ? View.GONE : View.VISIBLE);

    }

    /**
     * Fills both the full-size and the compact header from the current session. Callers are
     * initOnCreate and onMessageEvent.
     */
    private void refreshUserInfo() {
        if (UserSessionManager.getInstance().isLogin()) {
            UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
            // The same avatar URL loads into both image views. The default avatar serves as
            // placeholder and as error image, so a failed or empty load still shows a picture.
            Glide
                    .with(getActivity())
                    .load(GqImageLoader.changeUrl(userInfo.avatar, true))
                    .placeholder(R.drawable.pic_avatar_mine)
                    .error(R.drawable.pic_avatar_mine)
                    .dontAnimate()
                    .into(user_image);

            Glide
                    .with(getActivity())
                    .load(GqImageLoader.changeUrl(userInfo.avatar, true))
                    .placeholder(R.drawable.pic_avatar_mine)
                    .error(R.drawable.pic_avatar_mine)
                    .dontAnimate()
                    .into(user_image_sm);

            // For an investor follower the name is userInfo.name. Otherwise it is the phone number
            // when non-empty, and the nickname otherwise.
            String display = UserSessionManager.getInstance().isInverFllower() ? userInfo.name : CommonUtil.notEmpty(userInfo.phone) ? userInfo.phone
                    : userInfo.nickName;
            user_name.setText(display);

            user_name_sm.setText(display);
            user_desc.setText(userInfo.intro);
            // The intro line is hidden when the intro is empty, so no blank row remains.
            user_desc.setVisibility(CommonUtil.isEmpty(userInfo.intro) ? View.GONE : View.VISIBLE);
        } else {
            // When logged out, the header shows the prompt text and a default avatar, while the
            // compact name stays blank.
            user_image.setImageResource(R.drawable.pic_avatar_mine);
            user_image_sm.setImageResource(R.drawable.pic_avatar_mine);
            user_name.setText("点击登录");
            user_name_sm.setText("");
            user_desc.setVisibility(View.GONE);
        }
        // The investor-auth entry is evaluated outside the login branch. It stays visible until
        // the session reports investor-follower status.
        tv_invest_authenticate.setVisibility(UserSessionManager.getInstance().isInverFllower() ? View.GONE : View.VISIBLE);

    }

    @OnClick({R.id.user_image, R.id.user_name, R.id.rl_header, R.id.tv_customer, R.id.tv_feed_back, R.id.tv_class, R.id.tv_follow_project,
            R.id.tv_setting, R.id.tv_help, R.id.tv_my_integral, R.id.tv_my_coupon, R.id.order_all, R.id.order_paying, R.id.integral_shop,
            R.id.user_image_sm, R.id.order_all_sm, R.id.order_paying_sm, R.id.integral_shop_sm, R.id.tv_invest_authenticate})
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any navigation or tracking runs.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_image://头像
            case R.id.user_name://昵称
            case R.id.rl_header://头部
            case R.id.user_image_sm:
                // When the login check fails, no screen is opened, but the click is still tracked
                // below.
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                }
                DotUtils.trackClick("my", "my_login");
                break;
            case R.id.integral_shop:
            case R.id.integral_shop_sm:
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    IntegralShopActivity.start(getActivity());
                }
                break;
            case R.id.tv_my_integral:
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    MyIntegralActivity.start(getActivity());
                    // Setting the flag permanently hides the "new" marker on the next
                    // initOnCreate. The view is also hidden now, so the change shows immediately.
                    PreferenceUtil.get("SAVE_BY_APP")
                            .put("NEW_INTEGRAL", true)
                            .commit();
                    v_news_integral.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_my_coupon://我的优惠券
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    MyCouponActivity.start(getActivity());
                    PreferenceUtil.get("SAVE_BY_APP")
                            .put("NEW_COUPON", true)
                            .commit();
                    v_news_coupon.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_invest_authenticate://投资认证
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    // The page opens for a result, so that onActivityResult can refresh user info
                    // however the page closes.
                    startActivityForResult(WebViewActivity.getInstance(getContext(), ApiUrls.investorValidateUrl), REQUEST_CODE_INVEST_AUTH);
                }
                DotUtils.trackPageView("my_rz");
                DotUtils.trackClick("my", "my_rz");
                break;
            case R.id.tv_follow_project://我关注的项目
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    FollowProjectActivity.start(getActivity());
                }
                DotUtils.trackClick("my", "my_follow");
                break;
            case R.id.tv_class://課程
                // The course, help, customer-service, settings and feedback entries open without a
                // login check.
                startActivity(WebViewActivity.getInstance(getActivity(), ApiUrls.classUrl));
                break;
            case R.id.tv_help://帮助
                startActivity(WebViewActivity.getInstance(getActivity(), ApiUrls.helpUrl));
                DotUtils.trackClick("my", "my_help");
                break;
            case R.id.tv_feed_back://意见反馈
                // Below Android M, or when the camera permission is already granted, feedback
                // opens directly. Otherwise the result callback opens it after the prompt.
                if (!StatusBarHelper.hasM() || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {
                    openFeedback();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                break;
            case R.id.tv_customer://联系客服
                // ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-12345678"));
                startActivity(intent);
                DotUtils.trackClick("my", "my_400");
                break;
            case R.id.tv_setting://设置
                startActivity(SettingsActivity.newInstance(getActivity()));
                DotUtils.trackClick("my", "my_settings");
                break;
            case R.id.order_all:
            case R.id.order_all_sm://全部订单
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    MyOrderActivity.startMyOrderActivity(getActivity(), "all");
                }
                DotUtils.trackClick("my", "my_order_all");
                break;
            case R.id.order_paying:
            case R.id.order_paying_sm://待付款
                if (UserSession.SessionActions.isLogin(getActivity())) {
                    MyOrderActivity.startMyOrderActivity(getActivity(), "pending");
                }
                DotUtils.trackClick("my", "my_order_wait");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CAMERA_PERMISSION == requestCode) {
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showMessage(GqApplication.getBaseApplication(), "请在系统应用管理中开启相机权限，否则会导致拍照功能无法使用", 3000);
                        break;
                    }
                }
            }
            openFeedback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        // The guard skips events that arrive after the fragment lost its activity or while that
        // activity is finishing.
        if (getActivity() == null || getActivity().isFinishing() || event == null) {
            return;
        }
        switch (event.what) {
            // These event codes all lead to a rebuild of the header from the session.
            case 1100:
            case 1102:
            case 1103:
            case 1104:
                refreshUserInfo();
                break;
            case 1001://升级状态
                iv_red_hint.setVisibility(PreferenceUtil.get().get("HAS_NEW_VERSION", false) ? View.VISIBLE :
                        View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INVEST_AUTH) {
            InitAppService.startAction("REFRESH_USERINFO");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    private void openFeedback() {
        // Translucent mode is switched off before the feedback screen opens, so the setting
        // applies to that screen.
        FeedbackAPI.setTranslucent(false);
        FeedbackAPI.openFeedbackActivity();
    }

}
