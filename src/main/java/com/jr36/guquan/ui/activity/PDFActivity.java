/*
 * Downloads the file named by the URL and NAME extras, shows the progress and then hands the file
 * to an outside app through a FileProvider URI. PdfPresenter runs the download and calls back
 * here. onHasInternet and onMobileCheck gate the start, onTotalSize and onProgress drive the bar,
 * and onOpenPdf or showError end it. total is the shared state between the size and progress
 * callbacks. The overflow menu offers the same url through PdfMoreDialog.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.media.NetworkUtil;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.KrDialog;
import com.jr36.guquan.ui.dialog.PdfMoreDialog;
import com.jr36.guquan.ui.screens.PdfPresenter;
import com.jr36.guquan.ui.view.PdfDownloadView;

import java.io.File;

/**
 * 文件下载：显示下载进度，下载完成后交给外部应用打开。
 */
public class PDFActivity extends BaseActivity implements View.OnClickListener, PdfDownloadView {

    private static final String URL = "URL";
    private static final String NAME = "NAME";
    ProgressBar pb_progress;
    TextView tv_progress;
    PdfPresenter presenter;
    String url;
    String name;
    /**
     * Byte size from onTotalSize. It stays 0 until then, and onProgress ignores updates while it
     * is 0, which also keeps the division below from dividing by zero.
     */
    long total;

    public static void start(Context context, String url, String name) {
        context.startActivity(new Intent(context, PDFActivity.class).putExtra(URL, url).putExtra(NAME, name));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        url = getIntent().getStringExtra(URL);
        name = getIntent().getStringExtra(NAME);
        setTitle(name);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        findViewById(R.id.pdf_more).setOnClickListener(this);
        presenter = new PdfPresenter(this);
        presenter.onStart(url, name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.pdf_more) {
            PdfMoreDialog.newInstance(url).show(this);
        }
    }

    @Override
    public void onStartDownload() {
        pb_progress.setVisibility(View.VISIBLE);
        tv_progress.setText("正在下载…");
    }

    @Override
    public boolean onMobileCheck() {
        if (!NetworkUtil.isMobileNetwork(this)) {
            return false;
        }
        new KrDialog.DialogBuilder(this)
                .content("当前为移动网络，确定继续下载么？")
                .negativeText("取消")
                .positiveText("下载")
                .cancelable(false)
                .click(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            presenter.onStart(url, name, true);
                        } else {
                            finish();
                        }
                    }
                }).show();
        return true;
    }

    @Override
    public boolean onHasInternet() {
        // With no connection, the reason replaces the progress text before false is returned.
        boolean has = NetworkUtil.hasInternet(this);
        if (!has) {
            showError("网络不可用，请检查网络设置", false);
        }
        return has;
    }

    @Override
    public void onProgress(long progress) {
        if (total > 0) {
            pb_progress.setProgress((int) (progress * 100 / total));
            tv_progress.setText("正在下载 " + progress * 100 / total + "%");
        }
    }

    @Override
    public void onTotalSize(long total) {
        this.total = total;
    }

    @Override
    public void onOpenPdf(File file) {
        // The MIME type comes from the file name's extension. When the platform knows none,
        // application/pdf is used below.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is shared as a content URI under the com.jr36.guquan.provider authority,
            // with read permission granted to the receiving app. The screen closes once the file
            // is handed off. If building the URI or starting the app throws, for example when no
            // app can open it, open_pdf_error is shown instead.
            intent.setDataAndType(FileProvider.getUriForFile(this, "com.jr36.guquan.provider", file), type == null ? "application/pdf" : type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            showError(getString(R.string.open_pdf_error), false);
        }
    }

    @Override
    public void showError(String msg, boolean delte) {
        pb_progress.setVisibility(View.GONE);
        tv_progress.setText(msg);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
