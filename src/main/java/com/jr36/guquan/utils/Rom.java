/*
 * Lists phone manufacturers, each carrying its name as a string.
 */
package com.jr36.guquan.utils;

/**
 * 处理手机的各种rom
 */
public enum Rom {
    /**
     * Huawei
     */
    Huawei("Huawei"),
    /**
     * Meizu
     */
    Meizu("Meizu"),
    /**
     * Xiaomi
     */
    Xiaomi("Xiaomi"),
    /**
     * Sony
     */
    Sony("Sony"),
    /**
     * OPPO
     */
    OPPO("OPPO"),
    /**
     * LG
     */
    LG("LG"),
    /**
     * vivo
     */
    vivo("vivo"),
    /**
     * samsung
     */
    samsung("samsung"),
    /**
     * Letv
     */
    Letv("Letv"),
    /**
     * ZTE
     */
    ZTE("ZTE"),
    /**
     * YuLong
     */
    YuLong("YuLong"),
    /**
     * LENOVO
     */
    LENOVO("LENOVO");

    /**
     * Holds the same text as the constant; read as a field, separate from Enum.name().
     */
    public String name;

    Rom(String name) {
        this.name = name;
    }
}
