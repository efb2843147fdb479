/*
 * Lists what a picture-picker screen must provide: setup steps, camera or gallery, returning a
 * picked path, and loading state.
 */
package com.jr36.guquan.login.view2;

import android.view.View;

public interface PicturePickerView {

    void initView();

    void initData();

    void initListener();

    View getContextView();

    void setCamera();

    void getGallery();

    void sendPicPath(String picPath);

    void loading(boolean isLoading);

}
