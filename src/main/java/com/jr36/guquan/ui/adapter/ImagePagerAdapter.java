/*
 * Builds image pages on demand and keeps the live ones in a position-keyed map. Their bitmaps are
 * freed when the pager drops a page or when clear runs. The map lets late downloads and
 * recoverScale reach only pages that still exist.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jr36.guquan.ui.base.BasePagerAdapter;

import java.io.File;
import java.util.List;

/**
 * One zoomable page per image url. Glide downloads the file and the page shows it in tiles, so
 * long pictures stay sharp.
 */
public class ImagePagerAdapter extends BasePagerAdapter<String> {

    /**
     * Live pages by position. Entries are added in initItem and removed in destroyItem or clear.
     */
    private final SparseArray<SubsamplingScaleImageView> pages = new SparseArray<>();

    public ImagePagerAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    public View initItem(int position) {
        final SubsamplingScaleImageView page = new SubsamplingScaleImageView(context);
        pages.put(position, page);
        Glide.with(context).load(list.get(position)).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // The download can finish after the pager has destroyed this page. The reference
                // lookup in the map stops a removed page from loading an image.
                if (pages.indexOfValue(page) >= 0) {
                    page.setImage(ImageSource.uri(resource.getAbsolutePath()));
                }
            }
        });
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class first takes the view out of the container; then its tiles are released
        // and its position forgotten.
        super.destroyItem(container, position, object);
        ((SubsamplingScaleImageView) object).recycle();
        pages.remove(position);
    }

    /**
     * Puts the page back to its whole-picture zoom.
     */
    public void recoverScale(int position) {
        // Null for a position whose page was never made or was already destroyed, so the reset is
        // skipped.
        SubsamplingScaleImageView page = pages.get(position);
        if (page != null) {
            page.resetScaleAndCenter();
        }
    }

    /**
     * Frees every page's bitmaps; called when the screen goes.
     */
    public void clear() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).recycle();
        }
        pages.clear();
    }
}
