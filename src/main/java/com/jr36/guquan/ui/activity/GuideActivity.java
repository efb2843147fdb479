/*
 * Runs a first-launch walkthrough: a ViewPager of guide fragments whose selected index drives a
 * two-dot indicator and, at index 2, a button for entering the app. Tapping that button stores
 * false under the first-in key, opens MainActivity with the extras this screen was started with,
 * and closes the guide. isStart reads the same key, so callers can decide whether to show the
 * guide. The back key is consumed, so the button is the way out.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.fragment.GuideFragment1;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.UIUtil;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.indicator_ll) LinearLayout indicator_ll;
    @Bind(R.id.spot_1) ImageView spot_1;
    @Bind(R.id.spot_2) ImageView spot_2;
    @Bind(R.id.come_in) View come_in;

    /**
     * Shared by isStart and the enter handler; with a renamed key the stored false is no longer
     * read and isStart falls back to true.
     */
    public final static String FIRST_IN_KEY = "IS_FIRST_IN";

    /**
     * The caller's extras are copied onto the launch intent because onClick later forwards
     * getIntent()'s extras to MainActivity.
     */
    public static void start(Context context, Intent data){
        context.startActivity(new Intent(context, GuideActivity.class).putExtras(data));
    }

    /**
     * Reads FIRST_IN_KEY from preferences. An absent key (first start) yields true.
     */
    public static boolean isStart(){
        return PreferenceUtil.get().get(FIRST_IN_KEY, true);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    @OnClick({R.id.come_in})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.come_in:
                // The flag is written before MainActivity starts, so a later isStart call returns
                // false and the guide is skipped.
                PreferenceUtil.get().put(FIRST_IN_KEY, false).commit();
                startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Index 2 hides the dots and shows the enter view. For any other index, both dots are
        // first reset to normal so at most one stays highlighted: 0 lights spot_1, 1 lights
        // spot_2, and other indexes leave both normal.
        if (i == 2)
        {
            indicator_ll.setVisibility(View.INVISIBLE);
            come_in.setVisibility(View.VISIBLE);
        }
        else
        {
            come_in.setVisibility(View.INVISIBLE);
            indicator_ll.setVisibility(View.VISIBLE);

            spot_1.setBackgroundResource(R.drawable.guidepage1_spot_nomal);
            spot_2.setBackgroundResource(R.drawable.guidepage1_spot_nomal);
            if (i == 0)
            {
                spot_1.setBackgroundResource(R.drawable.guidepage1_spot_highlight);
            }
            else if(i == 1)
            {
                spot_2.setBackgroundResource(R.drawable.guidepage1_spot_highlight);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Pages live in a SparseArray keyed by index. getCount is the number of stored entries, and
     * getItem returns the fragment stored at that index.
     */
    private class GuidePagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> fragments = new SparseArray(1);

        public GuidePagerAdapter(FragmentManager manager) {
            super(manager);

            Fragment fragment = Fragment.instantiate(UIUtil.getContext(), GuideFragment1.class.getName());
            fragments.put(0, fragment);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the guide cannot be dismissed this way. All
            // other keys get default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
