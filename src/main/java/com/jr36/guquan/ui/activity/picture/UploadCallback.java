/*
 * Receives PictureUploader's outcome: the full image URL on success, or a message on failure.
 */
package com.jr36.guquan.ui.activity.picture;

public interface UploadCallback {
    void uploadSuccess(String imgUrl);
    void uploadFail(String msg);
}
