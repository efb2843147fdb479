/*
 * Phone zone entry: an int code with Chinese and English country names, all set once in the
 * constructor and never changed, since the fields are private and have no setters.
 */
package com.jr36.guquan.entity;

public class ZoneNumberEntity {
    private int num;
    private String country_ch;
    private String country_en;

    public ZoneNumberEntity(int num, String country_ch, String country_en)
    {
        this.num = num;
        this.country_ch = country_ch;
        this.country_en = country_en;
    }

    public int getNum()
    {
        return num;
    }

    /**
     * country_en has no getter, so only num and country_ch can be read from outside.
     */
    public String getCountry_ch()
    {
        return country_ch;
    }
}
