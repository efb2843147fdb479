/*
 * Upload result fields: sign, time, code and message, and the uploaded image url, type, frame
 * count, width and height.
 */
package com.jr36.guquan.entity;

public class UploadFileEntity {

    public String sign;
    public long time;
    public String url;
    public String image_type;
    public int image_frames;
    public int code;
    public String message;
    public int image_width;
    public int image_height;


}
