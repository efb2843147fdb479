/*
 * Version numbers and download url for the packaged H5 zip resource.
 */
package com.jr36.guquan.entity;

public class H5ZipEntity{
    public int cur_version = 0; //存储到sdcard根目录下的zip包版本号(默认为0)
    public int new_version;     //最新zip包版本号
    public String file;         //最新zip包下载url
}
