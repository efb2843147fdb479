/*
 * Shows a chooser that slides up from the bottom and returns one picture file path to the caller
 * under PICTURE_PATH. A click goes through runtime permission checks, which may pause and resume
 * in onRequestPermissionsResult, then openCamera or openGallery creates photoFile and imageUri and
 * starts the external app. onActivityResult either sends the image to the system crop (when
 * params.cropEnabled) or processes it on a worker thread, and each outcome ends in
 * finishWithResult with a path or a cancel. photoFile and imageUri are shared across these
 * callbacks and are saved in onSaveInstanceState, because the activity can be recreated while the
 * camera app is in front.
 */
package com.jr36.guquan.ui.activity.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.media.ImageUtil;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureActivity extends BaseActivity {

    /**
     * Permission request codes, kept apart from the activity request codes below so that each
     * callback can tell its flows apart.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 18;
    private static final int REQUEST_PERMISSION_STORAGE = 19;
    private static final int REQUEST_PERMISSION_GALLERY = 20;

    /**
     * Request codes that onActivityResult switches on for the camera, gallery and crop results.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;
    public static final int REQUEST_PICTURE = 1001;

    /**
     * Extra key under which finishWithResult puts the final file path in the result intent.
     */
    public static final String PICTURE_PATH = "PICTURE_PATH";

    @Bind(R.id.choose_view)
    View choose_view;

    /**
     * Output URI handed to the camera as EXTRA_OUTPUT; a content URI from API 24 on, a file URI
     * before.
     */
    private Uri imageUri;
    /**
     * Destination file for the final image, created anew by each openCamera or openGallery call.
     */
    private File photoFile;
    private PictureParams params;

    /**
     * Without params the activity falls back to a default PictureParams in initOnCreate, so no
     * crop is done.
     */
    public static void startPictureActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureActivity.class), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    public static void startPictureActivity(Activity activity, int requestCode, PictureParams params) {
        activity.startActivityForResult(new Intent(activity, PictureActivity.class)
                .putExtra(PictureParams.PICTURE_PARAMS, params), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_pic_choose;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initOnCreate(final Bundle savedInstanceState) {
        // A missing extra yields a default PictureParams, so params is never null afterwards.
        this.params = (PictureParams) getIntent().getSerializableExtra(PictureParams.PICTURE_PARAMS);
        if(this.params == null) this.params = new PictureParams();
        // Restores the camera target, since REQUEST_CAMERA reads imageUri and photoFile after the
        // camera returns; without this a recreated activity would hold nulls.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("photo_path");
            if (photoPath != null) photoFile = new File(photoPath);
            imageUri = savedInstanceState.getParcelable("image_uri");
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_in_300);
        choose_view.setAnimation(animation);
        animation.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoFile is saved only when set; a null imageUri is stored as null and restores as
        // null.
        if (photoFile != null) outState.putString("photo_path", photoFile.getPath());
        outState.putParcelable("image_uri", imageUri);
    }

    @OnClick({R.id.pic_choose_ll, R.id.pic_camera, R.id.pic_gallery, R.id.pic_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_camera:
                // When GqUtil reports that the capture action can't be handled, a toast is shown
                // and the chooser stays open.
                if (!GqUtil.canActionHandlable(getApplicationContext(), MediaStore.ACTION_IMAGE_CAPTURE)) {
                    ToastUtil.showMessage(getApplicationContext(), "未找到可用的相机", Toast.LENGTH_LONG);
                    break;
                }
                // Storage first, then camera; the rest continues in onRequestPermissionsResult
                if(!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_PERMISSION_STORAGE)) break;
                if(!requestPermission(Manifest.permission.CAMERA, REQUEST_PERMISSION_CAMERA)) break;
                openCamera();
                break;
            case R.id.pic_gallery:
                // The gallery needs only storage permission; if it has to be asked for, the flow
                // resumes in the REQUEST_PERMISSION_GALLERY branch.
                if(!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_PERMISSION_GALLERY)) break;
                openGallery();
                break;
            case R.id.pic_choose_ll:
            // Both views cancel, closing the activity with RESULT_CANCELED.
            case R.id.pic_cancel:
                finishWithResult(null);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as backing out of the camera or the crop, returns here without
        // finishing, so the chooser stays open.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CAMERA:
                // With cropping on, the captured image goes to the system crop and the result
                // arrives as REQUEST_CROP.
                if(this.params.cropEnabled) {
                    cropBitmap(imageUri);
                    break;
                }
                // Rotate and scale the captured photo off the main thread
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Decodes the capture from imageUri, rotates it by the degree
                            // ImageUtil reads from photoFile, and passes it with SCALE to
                            // scaleWithOptions at photoFile's path, which is then returned.
                            Bitmap bitmap = ImageUtil.getBitmapFormUri(PictureActivity.this, imageUri);
                            int degree = ImageUtil.getBitmapDegree(photoFile.getPath());
                            bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);
                            ImageUtil.scaleWithOptions(photoFile.getPath(), bitmap, SCALE);
                            // finishWithResult is called from the worker thread; any exception
                            // along the way, including a failed decode, ends as a cancel.
                            finishWithResult(photoFile.getPath());
                        } catch (Exception e) {
                            finishWithResult(null);
                        }
                    }
                }.start();
                break;
            case REQUEST_GALLERY:
                // For the gallery the picked content URI comes from data; photoFile, made in
                // openGallery, serves only as the output path.
                if(this.params.cropEnabled) {
                    cropBitmap(data.getData());
                    break;
                }
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = ImageUtil.getBitmapFormUri(PictureActivity.this, data.getData());
                            ImageUtil.scaleWithOptions(photoFile.getPath(), bitmap, SCALE);
                            finishWithResult(photoFile.getPath());
                        } catch (Exception e) {
                            finishWithResult(null);
                        }
                    }
                }.start();
                break;
            case REQUEST_CROP:
                // The crop app returns the bitmap in the "data" extra because cropBitmap set
                // return-data; a null bitmap shows a toast and cancels.
                Bitmap bitmap = data.getParcelableExtra("data");
                if(bitmap == null) {
                    ToastUtil.showMessage(this, "获取图片失败");
                    finishWithResult(null); break;
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(photoFile.getPath());
                    // PNG is lossless, so the quality value 100 has no effect; the bitmap is
                    // recycled once it has been written.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    if (!bitmap.isRecycled()) bitmap.recycle();
                    finishWithResult(photoFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    finishWithResult(null);
                } finally{
                    // The stream is closed whether or not the write succeeded; a close failure is
                    // only logged, since the result is already set.
                    if(out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        // super is reached only for RESULT_OK, because earlier results return at the top.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Returns true if the permission is already granted, otherwise requests it. */
    private boolean requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; returning false tells the caller to stop, and the
            // answer arrives in onRequestPermissionsResult with this code.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA:
                // Each request asks for a single permission, so index 0 is its result; an
                // interrupted request gives no result and counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // A refusal shows a toast naming the app and closes with a cancel.
                    ToastUtil.showMessage(this, "请在系统应用管理中对" + UIUtil.getString(R.string.app_name) + "进行相机授权");
                    finishWithResult(null);
                }
                break;
            case REQUEST_PERMISSION_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage granted, but the camera may still need asking. Example with neither
                    // granted: click, storage request 19, grant, camera request 18, grant, then
                    // openCamera.
                    if(!requestPermission(Manifest.permission.CAMERA, REQUEST_PERMISSION_CAMERA)) break;
                    openCamera();
                } else {
                    ToastUtil.showMessage(this, "请在系统应用管理中对" + UIUtil.getString(R.string.app_name) + "进行SD写入授权");
                    finishWithResult(null);
                }
                break;
            case REQUEST_PERMISSION_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    // A storage refusal for the gallery cancels the same way as for the camera.
                    ToastUtil.showMessage(this, "请在系统应用管理中对" + UIUtil.getString(R.string.app_name) + "进行SD写入授权");
                    finishWithResult(null);
                }
                break;
        }
    }

    private void openCamera() {
        // A null file from ImageUtil ends the activity with a cancel before any intent starts.
        photoFile = ImageUtil.getPhotoFile(this);
        if(photoFile == null) {
            finishWithResult(null);
            return;
        }
        // From API 24 on, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used; the authority string must match the provider declared
        // in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.jr36.guquan.provider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        photoFile = ImageUtil.getPhotoFile(this);
        if(photoFile == null) {
            finishWithResult(null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.jr36.guquan.provider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void finishWithResult(String picturePath) {
        // A null or empty path gives RESULT_CANCELED with no data; any other path gives RESULT_OK
        // with PICTURE_PATH.
        if (TextUtils.isEmpty(picturePath)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PICTURE_PATH, picturePath));
        }
        finish();
        // Zero animations match the transition-less start in startPictureActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always cancels and consumes the key, so the default back handling does not run.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(null);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Factor passed to ImageUtil.scaleWithOptions for the camera and gallery results without a
     * crop.
     */
    public static final float SCALE = 2.0f;

    /** Starts the system crop for a square 150x150 image returned as bitmap data. */
    public synchronized void cropBitmap(Uri uri) {
        // A null URI returns without starting anything, which leaves the chooser open.
        if(uri == null) return;
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        // Lets the crop app read the URI, which openCamera makes a FileProvider content URI from
        // API 24 on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The bitmap comes back in the "data" extra, and the REQUEST_CROP branch writes it to
        // photoFile.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }
}
