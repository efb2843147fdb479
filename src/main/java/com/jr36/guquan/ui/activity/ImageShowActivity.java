/*
 * Full-screen image gallery: the launch intent carries a list of image URLs and a start index,
 * which initData checks and feeds to a ViewPagerFixed through an ImagePagerAdapter. Swiping resets
 * the zoom of the page being left, and tapping tv_look_big opens ImagePreviewActivity on the image
 * now shown. The adapter is cleared in finish and again in onDestroy, so it is released whichever
 * way the activity ends.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.adapter.ImagePagerAdapter;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends BaseActivity  implements  View.OnClickListener
{
    private ViewPagerFixed viewPager;
    private int currentPosition;
    private List<String> imageUrls;
    private ImagePagerAdapter adapter;
    /**
     * The "images" and "curPosition" keys written here must match the ones initData reads back.
     */
    public static Intent newInstance(Context context, ArrayList<String> images, int curPosition)
    {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("curPosition", curPosition);
        return intent;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_imageshow;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        viewPager = (ViewPagerFixed)findViewById(R.id.vp);
        initData();
    }
    public void initData()
    {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("images");


        // With no images there is nothing to page through, so the activity closes at once and
        // adapter stays null, which the null checks in finish and onDestroy allow for.
        if(imageUrls == null || imageUrls.size() == 0)
        {
          finish();
          return;
        }

        currentPosition = intent.getIntExtra("curPosition",  0);
        // Clamps the index into range: with five images, -3 becomes 0 and 7 becomes 4.
        currentPosition = ( currentPosition >= 0 ) ?  currentPosition  : 0;
        currentPosition = (currentPosition > imageUrls.size()-1) ? imageUrls.size()-1  : currentPosition;

        adapter = new ImagePagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPosition still holds the page being left, so that page's scale is reset
                // before the field moves to the new page.
                if (adapter != null)
                    adapter.recoverScale(currentPosition);
                currentPosition = position;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != adapter)
        {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    public void finish() {
        if (adapter != null)
            adapter.clear();
        super.finish();
    }

    @OnClick(R.id.tv_look_big)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_look_big:
                // Reads the pager's live position rather than currentPosition, so it opens
                // whatever image is on screen.
                startActivity(ImagePreviewActivity.newInstance(this, imageUrls.get(viewPager.getCurrentItem())));
                break;


        }
    }
}
