/*
 * Shows one image, given by the "URL" extra, full screen with no status bar or toolbar. A worker
 * thread downloads the original-size file through a blocking Glide call and passes the local path
 * to DownloadCallback. The callback moves to the UI thread, hides the progress view and loads the
 * file into the zoomable view. An empty URL or a failed download finishes the activity.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.CommonUtil;

/**
 * 图片预览使用SubsamplingScaleImageView来预览
 */
public class ImagePreviewActivity extends BaseActivity {

    @Bind(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @Bind(R.id.progress)
    View progress;

    /**
     * Building the intent here keeps the extra key in step with the "URL" read in initOnCreate.
     */
    public static Intent newInstance(Context context, String imgUrl) {
        return new Intent(context, ImagePreviewActivity.class)
                .putExtra("URL", imgUrl);
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        String URL = getIntent().getStringExtra("URL");
        // When CommonUtil.isEmpty accepts the URL, the screen closes before any download starts.
        if (CommonUtil.isEmpty(URL)) {
            finish();
        } else {
            new ImageDownloadThread(URL, this, new DownloadCallback() {
                @Override
                public void onCallback(final String path) {
                    // The callback runs on the download thread, so view work is posted to the UI
                    // thread. It is skipped if the activity began finishing in the meantime.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                progress.setVisibility(View.GONE);
                                imageView.setImage(ImageSource.uri(path));
                                imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                                    @Override
                                    public void onImageLoaded() {
                                        //做图片的适配
                                        float scale = Float.valueOf(0.85f * imageView.getWidth()) / imageView.getSWidth();
                                        SubsamplingScaleImageView.AnimationBuilder scaleAnim = imageView.animateScaleAndCenter(scale, new PointF(imageView.getSWidth() / 2, 0));
                                        if (scaleAnim != null) {
                                            // The builder is used only when the library returns
                                            // one. A 10 ms duration makes the fit look immediate.
                                            scaleAnim.withDuration(10).start();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Declared as an inner class so it can call the activity's isFinishing and runOnUiThread. Each
     * instance performs one download.
     */
    public class ImageDownloadThread extends Thread {
        private String url;
        private DownloadCallback callback;
        private Context context;

        public ImageDownloadThread(String url, Context context, DownloadCallback callback) {
            this.url = url;
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void run() {
            // If the activity is already finishing when the thread starts, nothing is downloaded
            // and the callback never fires.
            if (!isFinishing()) {
                String filePath = null;
                try {
                    // get() blocks until Glide has the file, which is why this runs off the main
                    // thread. SIZE_ORIGINAL asks for the full-size image rather than a resized
                    // copy.
                    filePath = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } finally {
                    // only a successful download is reported
                    if (null != filePath && null != callback) {
                        callback.onCallback(filePath);
                    }
                    // References are dropped after one run. A failed download closes the screen.
                    callback = null;
                    context = null;
                }
            }
        }
    }

    public interface DownloadCallback {
        void onCallback(String filePath);
    }
}
