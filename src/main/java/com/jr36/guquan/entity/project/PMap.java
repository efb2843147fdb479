/*
 * Holds a project's street address and coordinate string, and implements Serializable.
 */
package com.jr36.guquan.entity.project;

import java.io.Serializable;

/**
 * 项目地址. longitude_latitude is "longitude,latitude".
 */
public class PMap implements Serializable {
    public String address;
    public String longitude_latitude;
}
