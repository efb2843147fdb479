/*
 * Opens a PDF named by a download URL, using a local copy when one exists and otherwise
 * downloading it with progress. The file name is the part of the URL after "file/", and it
 * replaces the given path unless it is empty. Size, progress, failure and completion from the
 * downloader reach the view through UIUtil.post. The finished flag, set on completion, is passed
 * to the downloader's cancel when the presenter is destroyed.
 */
package com.jr36.guquan.ui.screens;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.PdfDownloadView;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.FileUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.download.ProgressDownloader;
import com.jr36.guquan.utils.download.ProgressResponseBody;

import java.io.File;

public class PdfPresenter extends BasePresenter<PdfDownloadView> implements ProgressResponseBody.ProgressListener {

    private ProgressDownloader downloader;

    private boolean finished;

    public PdfPresenter(PdfDownloadView view) {
        super(view);
    }

    public void onStart(String url, String path) {
        onStart(url, path, false);
    }

    public void onStart(String url, String path, boolean showLoading) {
        if (CommonUtil.isEmpty(url)) {
            getView().showError(UIUtil.getString(R.string.open_pdf_error), false);
            return;
        }
        int index = url.indexOf("file/");
        if (index == -1) {
            getView().showError(UIUtil.getString(R.string.open_pdf_error), false);
            return;
        }
        // For a URL ending ".../file/docs/a.pdf" the name is "docs/a.pdf", which becomes the local
        // path below.
        String name = url.substring(index + "file/".length());

        // Names with a ".." segment are refused with the same error as a URL lacking "file/".
        if (hasParentSegment(name)) {
            getView().showError(UIUtil.getString(R.string.open_pdf_error), false);
            return;
        }

        if (!CommonUtil.isEmpty(name)) {
            path = name;
        }

        File target = FileUtil.getFile(path);
        // An existing non-empty file is opened directly with no network access; a zero-length file
        // counts as missing and is downloaded again.
        if (target.exists() && target.length() > 0) {
            getView().onOpenPdf(target);
        } else {
            if (getView().onHasInternet()) {
                // Downloading starts only when showLoading is true or onMobileCheck returns false;
                // otherwise nothing more happens here.
                if (showLoading || (!getView().onMobileCheck())) {
                    getView().onStartDownload();
                    // If createFile fails, the download is written to FileUtil.cacheFile(path)
                    // instead of target.
                    if (FileUtil.createFile(path)) {
                        startDownload(url, target);
                    } else {
                        startDownload(url, FileUtil.cacheFile(path));
                    }
                }
            }
        }
    }

    private static boolean hasParentSegment(String name) {
        // Splits on both forward and back slashes, so "a\..\b" is caught as well as "a/../b".
        for (String segment : name.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    private void startDownload(String url, File path) {
        // One downloader is kept; starting a new one pauses the previous one before the reference
        // is replaced.
        if (downloader != null) {
            downloader.pause();
        }

        downloader = new ProgressDownloader(url, path, this);
        downloader.download(0);
    }

    @Override
    public void onTotalSize(final long size) {
        if (!isViewDetached()) {

            UIUtil.post(new Runnable() {
                @Override
                public void run() {
                    getView().onTotalSize(size);
                }
            });
        }
    }

    @Override
    public void onProgress(final long progress) {
        if (!isViewDetached()) {
            UIUtil.post(new Runnable() {
                @Override
                public void run() {
                    getView().onProgress(progress);
                }
            });
        }
    }

    @Override
    public void onFailure(final String message) {
        if (!isViewDetached()) {
            UIUtil.post(new Runnable() {
                @Override
                public void run() {
                    getView().showError(message, true);
                }
            });
        }
    }

    @Override
    public void onFinish(final File path) {
        finished = true;
        if (!isViewDetached()) {
            UIUtil.post(new Runnable() {
                @Override
                public void run() {
                    getView().onOpenPdf(path);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (downloader != null) {
            downloader.cancel(finished);
        }
    }
}
