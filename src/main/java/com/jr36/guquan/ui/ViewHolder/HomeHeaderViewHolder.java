/*
 * Renders the header at the top of the home list from a HomeEntity: one of three account panels
 * chosen by session state, the account figures and red hints, up to two headline rows, and an
 * auto-scrolling banner pager. bind is the entry point; it stores the entity, fills the panels,
 * calls bindRedHit and hands the banner list to bindBanner. The BannerAdapter that bindBanner
 * builds reads the homeOverview field, which bind sets just before. The animateNumbers and
 * payingHintPending flags carry state between binds, and logout resets them before rebinding.
 * onClick routes header taps to screens, events or the constructor's listener, mostly behind a
 * login check.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.session.SessionActions;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.entity.HomeAccountEntity;
import com.jr36.guquan.entity.HomeBannerEntity;
import com.jr36.guquan.entity.HomeEntity;
import com.jr36.guquan.entity.HomeNoticeEntity;
import com.jr36.guquan.entity.HomeOverview;
import com.jr36.guquan.login.model.UserInfo;
import com.jr36.guquan.ui.activity.AccountInfoActivity;
import com.jr36.guquan.ui.activity.ForumClubActivity;
import com.jr36.guquan.ui.activity.MessageActivity;
import com.jr36.guquan.ui.activity.MyIntegralActivity;
import com.jr36.guquan.ui.activity.MyOrderActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.widget.NumberAnimTextView;
import com.jr36.guquan.ui.widget.vp.autoscroll.AutoScrollViewPager;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.RedHintManager;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeHeaderViewHolder extends BaseViewHolder<HomeEntity> {
    @Bind(R.id.tv_invested_money) NumberAnimTextView tv_invested_money;
    @Bind(R.id.tv_club_1) TextView tv_club_1;
    @Bind(R.id.tv_club_2) TextView tv_club_2;
    @Bind(R.id.ll_club_2) View ll_club_2;
    @Bind(R.id.iv_dis_hint) View iv_dis_hint;
    @Bind(R.id.iv_paying_hint) View iv_paying_hint;
    @Bind(R.id.fl_unlogin) View fl_unlogin;
    @Bind(R.id.fl_login) View fl_login;
    @Bind(R.id.rl_unauth) View rl_unauth;
    @Bind(R.id.user_image) ImageView user_image;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_invest_num) TextView tv_invest_num;
    @Bind(R.id.tv_integral) TextView tv_integral;
    @Bind(R.id.loop_banner) AutoScrollViewPager loop_banner;

    /**
     * Banner height keeps a 90:375 ratio to the screen width, e.g. a 750 px wide screen gives 180
     * px; being static, it is computed once when the class is first loaded, so later width changes
     * are not reflected.
     */
    private static final float bannerHeight = (UIUtil.getScreenWidth(UIUtil.getContext()) * 90 / 375);

    /**
     * Lets bindRedHit set the paying hint only on its first run with an account; later binds leave
     * it alone, so hiding it after an order_paying click sticks until logout re-arms the flag.
     */
    boolean payingHintPending = true;

    /**
     * When true, the next bind animates the invested amount; bind clears it at its end, so only
     * the first bind after construction or logout animates unless bind(entity, true) is used.
     */
    boolean animateNumbers = true;
    HomeEntity homeEntity;
    HomeOverview homeOverview;
    BannerAdapter bannerAdapter;
    View.OnClickListener clickListener;

    public HomeHeaderViewHolder(ViewGroup parent,View.OnClickListener clickListener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.view_home_header, parent, false));
        this.clickListener = clickListener;
        // The layout params are replaced outright, giving the banner full width and bannerHeight
        // truncated to whole pixels.
        loop_banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (bannerHeight)));
    }

    /**
     * The flag is set before delegating, so animNum applies to this one bind only.
     */
    public void bind(HomeEntity entity, boolean animNum) {
        this.animateNumbers = animNum;
        bind(entity);
    }

    @Override public void bind(HomeEntity homeEntity) {
        // A null entity leaves every view and field as it was.
        if (null == homeEntity) {
            return;
        }
        this.homeEntity = homeEntity;
        // Panels are picked in order: not logged in shows the login prompt; logged in but failing
        // isInverFllower shows the unauth panel; otherwise the account panel shows only when
        // account is present, and with no account the panels keep their previous visibility.
        if (!UserSessionManager.getInstance().isLogin()) {
            fl_unlogin.setVisibility(View.VISIBLE);
            fl_login.setVisibility(View.GONE);
            rl_unauth.setVisibility(View.GONE);
        }  else if (!UserSessionManager.getInstance().isInverFllower()) {
            fl_login.setVisibility(View.GONE);
            rl_unauth.setVisibility(View.VISIBLE);
            fl_unlogin.setVisibility(View.GONE);
        } else if (null != homeEntity.account) {
            fl_unlogin.setVisibility(View.GONE);
            rl_unauth.setVisibility(View.GONE);
            fl_login.setVisibility(View.VISIBLE);
            UserInfo user = UserSessionManager.getInstance().getUserInfo();
            if (null != user) {
                GqImageLoader.displayCircleAvatar(itemView.getContext(), user.avatar, R.drawable.user_avater, user_image);
                String userName = "";
                if (UserSessionManager.getInstance().isInverFllower()) {
                    userName = user.name;
                } else if (CommonUtil.notEmpty(user.phone)) {
                    userName = user.phone;
                } else {
                    userName = user.nickName;
                }
                tv_name.setText(userName);
            }
            // The bold 18sp spans cover the formatted text minus its first two and last three
            // characters, so R.string.invest_count must produce at least five characters; e.g. a
            // 9-character result gets spans over indices 2 to 5.
            SpannableString num = new SpannableString(itemView.getResources().getString(R.string.invest_count, homeEntity.account.project_count));
            num.setSpan(new StyleSpan(Typeface.BOLD), 2, num.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            num.setSpan(new AbsoluteSizeSpan(UIUtil.sp(18)), 2, num.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_invest_num.setText(num);
            // Points are appended to an empty string so the resource receives them as text.
            tv_integral.setText(itemView.getResources().getString(R.string.my_integral, homeEntity.account.current_points + ""));
            tv_invested_money.setEnableAnim(animateNumbers);
            tv_invested_money.setDuration(1000);
            tv_invested_money.setNumberString(homeEntity.account.investment_amount);
        }
        // Hints are refreshed in every login state; with no account, bindRedHit hides both and
        // clears the stored read state.
        bindRedHit();
        // An empty headline list leaves both rows showing what they had before. The first item
        // fills row one, a second item fills and shows row two, and any further items are ignored;
        // each row's tag keeps its item id.
        if (!CommonUtil.isEmpty(homeEntity.toutiao)) {
            HomeNoticeEntity tt1 = homeEntity.toutiao.get(0);
            tv_club_1.setText(tt1.title);
            tv_club_1.setTag(tt1.id);
            HomeNoticeEntity tt2 = null;
            if (homeEntity.toutiao.size() > 1) {
                tt2 = homeEntity.toutiao.get(1);
            }
            if (null == tt2) {
                ll_club_2.setVisibility(View.GONE);
            } else {
                ll_club_2.setVisibility(View.VISIBLE);
                tv_club_2.setText(tt2.title);
                tv_club_2.setTag(tt2.id);
            }
        }
        // homeOverview must be set before bindBanner, because the new adapter's getCount and
        // instantiateItem read it to count and fill the extra overview page.
        this.homeOverview = homeEntity.overview;
        bindBanner(homeEntity.banner);
        // Cleared after use so later rebinds show the amount without animating.
        animateNumbers = false;
    }

    /**
     * Reads homeEntity directly, so it must not run before the first non-null bind.
     */
    public void bindRedHit() {
        HomeAccountEntity account = homeEntity.account;
        if (null == account) {
            RedHintManager.clearHomeRead();
            iv_dis_hint.setVisibility(View.GONE);
            iv_paying_hint.setVisibility(View.GONE);
        } else {
            // The disclosure hint is recomputed on every call from lastest_disclosure_time via
            // RedHintManager, while the paying hint shows only when lastest_order_time is
            // non-empty, and only once.
            iv_dis_hint.setVisibility(RedHintManager.isShowDis(account.lastest_disclosure_time) ? View.VISIBLE : View.GONE);
            if (payingHintPending) {
                payingHintPending = false;
                iv_paying_hint.setVisibility(CommonUtil.isEmpty(account.lastest_order_time) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.invest_dis, R.id.tv_invest_num, R.id.tv_integral, R.id.order_all, R.id.order_paying,
            R.id.rl_club, R.id.tv_invested_money, R.id.home_notice, R.id.rl_unauth, R.id.home_unlogin, R.id.user_image})
    public void onClick(View view) {
        // Tracked cases log their click even when the login check fails; only navigation and hint
        // hiding are gated. tv_integral is not tracked.
        switch (view.getId()) {
            case R.id.home_notice:
                if (SessionActions.INSTANCE.isLogin(view.getContext())) {
                    MessageActivity.start(view.getContext());
                }
                DotUtils.trackClick("my", "my_message");
                break;
            case R.id.order_paying:
                if (SessionActions.INSTANCE.isLogin(view.getContext())) {
                    MyOrderActivity.startMyOrderActivity(view.getContext(), "pending");
                    // The hint is hidden only once the order screen is opened, and
                    // payingHintPending keeps later binds from showing it again.
                    iv_paying_hint.setVisibility(View.GONE);
                }
                DotUtils.trackClick("home", "home_pay");
                break;
            case R.id.order_all:
                if (SessionActions.INSTANCE.isLogin(view.getContext())) {
                    MyOrderActivity.startMyOrderActivity(view.getContext());
                }
                DotUtils.trackClick("home", "home_order");
                break;
            case R.id.rl_club:
                ForumClubActivity.start(view.getContext());
                DotUtils.trackClick("home", "home_bbs");
                break;
            case R.id.user_image:
                if (SessionActions.INSTANCE.isLogin(view.getContext())) {
                    AccountInfoActivity.start(view.getContext());
                }
                DotUtils.trackClick("my", "my_login");
                break;
            // The three invested-figure views share one action: post Message2(1601) on the default
            // EventBus and hide the disclosure hint.
            case R.id.invest_dis:
            case R.id.tv_invest_num:
            case R.id.tv_invested_money:
                if (SessionActions.INSTANCE.isLogin(view.getContext())) {
                    EventBus.getDefault().post(new Message2(1601));
                    iv_dis_hint.setVisibility(View.GONE);
                }
                DotUtils.trackClick("home", "home_inves_after");
                break;
            case R.id.tv_integral:
                if (SessionActions.INSTANCE.isLogin(view.getContext())) {
                    MyIntegralActivity.start(view.getContext());
                }
                break;
            case R.id.rl_unauth:
                // Delegates to the listener given at construction, which must therefore be
                // non-null whenever the unauth panel can be tapped.
                clickListener.onClick(view);
                break;
            case R.id.home_unlogin:
                // The prompt panel opens login directly, with no login check first.
                SessionActions.INSTANCE.startLogin(view.getContext());
                break;
            default:
        }
    }

    /**
     * No-op before the first bind. Otherwise it drops the account and the co-investor flag,
     * re-arms both flags and rebinds the same entity, so bindRedHit sees no account, hides both
     * hints and clears the read state.
     */
    public void logout() {
        if (null != homeEntity) {
            homeEntity.account = null;
            homeEntity.is_co_investor = false;
            payingHintPending = true;
            animateNumbers = true;
            bind(homeEntity);
        }
    }

    /**
     * Every call shows the banners it is given, with or without the overview page. Interval and
     * auto-scroll are set up on the first call.
     */
    public void bindBanner(List<HomeBannerEntity> banners) {
        // A null adapter marks the first call; every call then builds a fresh adapter from the new
        // list.
        boolean first = null == bannerAdapter;
        bannerAdapter = new BannerAdapter(banners);
        loop_banner.setAdapter(bannerAdapter);
        // The 5000 interval and startAutoScroll run only once, and later calls keep the scroller
        // with the new adapter. Scrolling is then turned off when the count, overview page
        // included, is one or less: e.g. no banners plus an overview gives 1, while one banner
        // plus an overview gives 2.
        if (first) {
            loop_banner.setInterval(5000);
            loop_banner.startAutoScroll();
        }
        // only scroll when there is more than one page
        loop_banner.scrollEnabled = bannerAdapter.getCount() > 1;
        Log.d("loop_banner", "childcount" + loop_banner.getChildCount());
    }

    /**
     * Pages are the copied banners in order, then one overview page when the outer homeOverview is
     * non-null; each page's view itself is the key the pager tracks.
     */
    public class BannerAdapter extends PagerAdapter {
        List<HomeBannerEntity> banners = new ArrayList<>();

        /**
         * Copies the list so later changes to the caller's list do not reach the pager; an empty
         * list gives no banner pages.
         */
        public BannerAdapter(List<HomeBannerEntity> banners) {
            if (CommonUtil.notEmpty(banners)) {
                this.banners.addAll(banners);
            }
        }

        // one extra page after the banners for the overview
        @Override public int getCount() {
            // E.g. three banners with an overview give four pages, with the overview at index 3.
            return banners.size() + (null == homeOverview ? 0 : 1);
        }

        /**
         * Matches because instantiateItem returns the page view itself as its key.
         */
        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public Object instantiateItem(final ViewGroup container, final int position) {
            View view = null;
            // The index just past the banners is the overview page, which exists only when
            // getCount counted it.
            if (position == banners.size()) {
                view = UIUtil.inflate(container.getContext(), R.layout.view_home_banner_item, container, false);
                view.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Tapping the overview image posts Message2(1403) carrying "finish" on the
                        // default EventBus.
                        Message2 msg = new Message2(1403);
                        msg.obj = "finish";
                        EventBus.getDefault().post(msg);
                    }
                });
                TextView projectCount = (TextView) view.findViewById(R.id.tv_project_count);
                TextView totalMonkey = (TextView) view.findViewById(R.id.tv_total_monkey);
                TextView exit = (TextView) view.findViewById(R.id.tv_project_exit);
                if (null != homeOverview) {
                    projectCount.setText(homeOverview.project_count);
                    // Shows the total of the first operation keyed successful_exit; without one,
                    // the exit count keeps its layout text.
                    if (CommonUtil.notEmpty(homeOverview.operation_list)) {
                        for (HomeOverview.OperationInfo info : homeOverview.operation_list) {
                            if ("successful_exit".equals(info.key)) {
                                exit.setText(info.total);
                                break;
                            }
                        }
                    }
                    totalMonkey.setText(homeOverview.getRaising());
                }
            } else {
                view = UIUtil.inflate(container.getContext(), R.layout.view_home_banner_default, container, false);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The banner is looked up at tap time by the captured position. Links
                        // beginning with http, https included, open in WebViewActivity, those
                        // beginning with MINIPO go through GqUtil.router, and any other link does
                        // nothing.
                        if (getBanner(position).link_url.startsWith("https")||getBanner(position).link_url.startsWith("http")) {
                            WebViewActivity.start(container.getContext(), getBanner(position).link_url);
                        } else if (getBanner(position).link_url.startsWith("MINIPO")) {
                            GqUtil.router(v.getContext(), getBanner(position).link_url);
                        }
                    }
                });
                GqImageLoader.displayBanner(container.getContext(), getBanner(position).img_url, image);
            }
            // The page is added to the container here and removed again in destroyItem.
            container.addView(view);
            return view;
        }

        private HomeBannerEntity getBanner(int position) {
            return banners.get(position);
        }
    }
}
