/*
 * Callbacks for a PDF download: two boolean queries for mobile-network and connectivity checks,
 * progress and total size reports, opening the file, and errors.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.io.File;

/**
 * Description: PdfDownloadView
 */
public interface PdfDownloadView extends IMvpView {

    void onStartDownload();

    boolean onMobileCheck();

    boolean onHasInternet();

    void onProgress(long progress);

    void onTotalSize(long total);

    void onOpenPdf(File file);

    void showError(String msg, boolean delte);

}
