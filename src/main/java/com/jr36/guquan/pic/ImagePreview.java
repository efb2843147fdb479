/*
 * Activity that shows a local image passed in the imageUri extra and lets the user rotate it 90
 * degrees at a time. On confirm it saves the image as a JPEG in the photo directory and returns
 * the path with result code 1105. When started with from equal to ChatActivity on a 2G network,
 * and the saved file is over 51200 bytes, it first asks whether to re-save at lower quality. The
 * decoded bitmap is shared by display, rotation and saving, and is recycled in onDestroy.
 */
package com.jr36.guquan.pic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jr36.guquan.R;
import com.jr36.guquan.media.ImageUtil;
import com.jr36.guquan.media.NetworkUtil;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * 图片预览界面，主要用于查看照片、编辑照片以及选择照片。
 */
public class ImagePreview extends BaseActivity implements View.OnClickListener {

    private String fileName;
    /**
     * Starts as the source path, then points at each newly written JPEG. The result intent returns
     * its latest value.
     */
    private String filePath;
    private File file;
    private FileOutputStream outputStream;  // 输出文件流
    private FileInputStream inputStream;   // 输入文件流
    private Bitmap bitmap;  // bitmap
    private ImageView imageView;  // 图片显示子控件
    private long fileSize = 0;  // 文件大小
    /**
     * Stays empty unless the from extra is given; only ChatActivity turns on the 2G size prompt.
     */
    private String from = "";   // 进入该页面的来源

    @Override
    public int provideLayoutId() {
        return R.layout.imagepreview;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        String imageUri = intent.getStringExtra("imageUri");

        // A missing or empty imageUri ends the screen right away with a toast, before any view is
        // looked up.
        if (TextUtils.isEmpty(imageUri)) {
            ToastUtil.showMessage(this, "数据异常");
            finish();
        } else {
            if (intent.hasExtra("from")) {
                from = intent.getStringExtra("from");
            }
            if (imageUri.startsWith("file://")) {
                imageUri = imageUri.substring("file://".length());
            }
            file = new File(imageUri);
            filePath = imageUri;
            // Reads the image's rotation angle from the source path so it can be turned upright on
            // load.
            int angle = ImageUtil.getBitmapDegree(imageUri); // 读取图片的旋转角度
            imageView = (ImageView) ImagePreview.this.findViewById(R.id.picImageViewH);
            // A decode failure is only logged. bitmap then stays null, the image view is given
            // null and rotation does nothing.
            try {
                bitmap = ImageUtils.makeBitmap(filePath, 720 * 720);  // 读取图片
            } catch (Exception e) {
                e.printStackTrace();
            }
            // rotateBitmap sets the image view itself, so the else branch covers both the
            // unrotated and the null cases.
            if (angle != 0 && bitmap != null) {
                rotateBitmap(angle);    // 加载时旋转符合查看
            } else {
                imageView.setImageBitmap(bitmap);
            }
            Button btnRotate = (Button) findViewById(R.id.btnRotate);
            btnRotate.setOnClickListener(this);
            Button btnFinish = (Button) findViewById(R.id.btnFinish);
            btnFinish.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRotate:    // 旋转图片
                rotateBitmap(90);
                break;
            case R.id.btnFinish: // 确定
                try {
                    // Saves at full JPEG quality under a new name from Tool.time(). The stream is
                    // closed in finally even if compress throws.
                    fileName = Tool.time() + ".jpg"; // 保存并询问是否压缩并发送
                    filePath = ImageUtils.getPhotoDir() + fileName;
                    outputStream = new FileOutputStream(filePath);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } finally {
                        outputStream.close();
                    }

                    file = new File(filePath);
                    // Reads the written file's byte count through available(); it is used only for
                    // the 2G size check below.
                    inputStream = new FileInputStream(file);
                    try {
                        fileSize = inputStream.available();
                    } finally {
                        inputStream.close();
                    }
                    // Callers other than ChatActivity, including a null or empty from, get the
                    // full-quality path back at once.
                    if (TextUtils.isEmpty(from) || !from.equals("ChatActivity")) {
                        Intent result = new Intent();
                        result.putExtra("filepath", filePath);  // 设置图像文件路径
                        setResult(1105, result);
                        finish();
                    } else {
                        // Prompts only when both conditions hold: a 2G network and a file over
                        // 51200 bytes. A 60000-byte file on 2G asks first; a 40000-byte one
                        // returns directly.
                        if (NetworkUtil.is2GNetwork(getApplicationContext()) && fileSize > 51200L) {
                            // 2G网络且大小超过50K
                            new AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("你现在处在2G网络环境下，网速较慢，是否图片压缩后再发出？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        // Cancel keeps the full-quality file and returns its path.
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent result = new Intent();
                                            result.putExtra("filepath", filePath);  // 设置图像文件路径
                                            setResult(1105, result);
                                            finish();
                                        }
                                    })
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        // Confirm deletes the first file, re-encodes the same
                                        // bitmap at quality 80 under a fresh name and returns that
                                        // path. Any error is logged and the screen stays open.
                                        public void onClick(DialogInterface dialog, int whitch) {
                                            try {
                                                fileName = Tool.time() + ".jpg";  // 再次重置文件路径、文件名
                                                filePath = ImageUtils.getPhotoDir() + fileName;
                                                file.delete();  // 删除之前文件
                                                outputStream = new FileOutputStream(filePath);
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                                                outputStream.close();
                                                file = new File(filePath);
                                                inputStream = new FileInputStream(file);
                                                fileSize = inputStream.available();
                                                inputStream.close();
                                                Intent result = new Intent();
                                                result.putExtra("filepath", filePath);  // 设置图像文件路径
                                                setResult(1105, result);
                                                finish();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            Intent result = new Intent();
                            result.putExtra("filepath", filePath);  // 设置图像文件路径
                            setResult(1105, result);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // Any save error, including a null bitmap, is logged and the activity stays
                    // open without setting a result.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 旋转图片
     *
     * @param angle 旋转角度
     */
    private void rotateBitmap(int angle) {
        // Does nothing when no image was decoded.
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Rotating with filtering on produces a new bitmap whose width and height swap for 90
        // degrees, so 800x600 becomes 600x800. The new bitmap replaces both the field and the
        // displayed image.
        matrix.setRotate(angle);
        try {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, the previous bitmap and the view stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory when the screen is destroyed and drops the reference.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Formats a byte count with two decimals in B, K, M or G, dividing by 1024 at each step. For
     * example, 1536 gives 1.50K and 500 gives 500.00B. Zero prints .00B because the pattern has no
     * required integer digit.
     */
    public String getFileSize(Long size) {
        String fileSize = "";
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            fileSize = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSize = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSize = df.format((double) size / 1048576) + "M";
        } else {
            fileSize = df.format((double) size / 1073741824) + "G";
        }
        return fileSize;
    }
}
