/*
 * Builds a static table of international dialing codes, each paired with a Chinese display name
 * and a two-letter region code, and returns the same list on every later call. The table is filled
 * lazily on the first call to zoneNumberEntities and kept in a static field, so all callers share
 * one list in the order added below.
 */
package com.jr36.guquan.utils;

import com.jr36.guquan.entity.ZoneNumberEntity;

import java.util.ArrayList;
import java.util.List;

public class ZoneNumberUtil {
    /**
     * Null until the first call. After that, the same instance goes to every caller, so a change
     * made through one reference is seen by all later callers.
     */
    private static List<ZoneNumberEntity> list;

    public static List<ZoneNumberEntity> zoneNumberEntities() {
        // Treats an empty list like a null one, so the entries are built only while nothing has
        // been stored yet.
        if (CommonUtil.notEmpty(list)) {
            return list;
        }
        list = new ArrayList<>();

        list.add(new ZoneNumberEntity(86, "中国大陆", "CN"));
        list.add(new ZoneNumberEntity(852, "香港", "HK"));
        list.add(new ZoneNumberEntity(853, "澳门", "MO"));
        list.add(new ZoneNumberEntity(886, "台湾", "TW"));
        list.add(new ZoneNumberEntity(60, "马来西亚", "MY"));
        list.add(new ZoneNumberEntity(63, "菲律宾", "PH"));
        list.add(new ZoneNumberEntity(65, "新加坡", "SG"));
        list.add(new ZoneNumberEntity(66, "泰国", "TH"));
        list.add(new ZoneNumberEntity(81, "日本", "JP"));
        list.add(new ZoneNumberEntity(82, "韩国", "KR"));
        list.add(new ZoneNumberEntity(91, "印度", "IN"));
        list.add(new ZoneNumberEntity(7, "俄罗斯", "RU"));
        list.add(new ZoneNumberEntity(30, "希腊", "GR"));
        list.add(new ZoneNumberEntity(31, "荷兰", "NL"));
        list.add(new ZoneNumberEntity(34, "西班牙", "ES"));
        list.add(new ZoneNumberEntity(41, "瑞士", "CH"));
        list.add(new ZoneNumberEntity(45, "丹麦", "DK"));
        list.add(new ZoneNumberEntity(46, "瑞典", "SE"));
        list.add(new ZoneNumberEntity(47, "挪威", "NO"));
        list.add(new ZoneNumberEntity(351, "葡萄牙", "PT"));
        list.add(new ZoneNumberEntity(61, "澳大利亚", "AU"));
        list.add(new ZoneNumberEntity(64, "新西兰", "NZ"));
        // Code 1 is added twice, for the US and Canada, so a lookup by number alone matches two
        // entries; only the region code tells them apart.
        list.add(new ZoneNumberEntity(1, "美国", "US"));
        list.add(new ZoneNumberEntity(1, "加拿大", "CA"));
        list.add(new ZoneNumberEntity(44, "英国", "GB"));
        list.add(new ZoneNumberEntity(49, "德国", "DE"));
        list.add(new ZoneNumberEntity(39, "意大利", "IT"));
        list.add(new ZoneNumberEntity(33, "法国", "FR"));
        list.add(new ZoneNumberEntity(52, "墨西哥", "MX"));
        list.add(new ZoneNumberEntity(54, "阿根廷", "AR"));
        list.add(new ZoneNumberEntity(55, "巴西", "BR"));

        return list;
    }
}
