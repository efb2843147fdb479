/*
 * Name and download URL of one file, the element type of DisclosureEntityDetail's files list.
 */
package com.jr36.guquan.entity;

public class FileEntity {
    public String name;//文件名
    public String url; //文件下载路径
}
