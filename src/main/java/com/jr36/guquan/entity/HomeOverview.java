/*
 * Home overview figures: a project count, a list of OperationInfo key/value/total entries, and a
 * raising amount kept as a raw string that getRaising formats with thousands separators.
 * SUCCESSFUL_EXIT is one key value an OperationInfo entry can carry.
 */
package com.jr36.guquan.entity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class HomeOverview {


    /**
     * raising : 10551200
     * operation_list:运营管理列表
     * project_count : 19
     */
    public static final String SUCCESSFUL_EXIT = "successful_exit"; //成功退出

    public String project_count;
    public List<OperationInfo> operation_list;

    private String raising;

    public String getRaising() {
        BigDecimal decimal = new BigDecimal(raising);
        StringBuilder stringBuilder = new StringBuilder();
        // raising must parse as a BigDecimal first. A whole number such as "10551200" matches
        // -?\d* and uses #,### to give "10,551,200"; otherwise the digits after the first dot set
        // the count of fraction zeros, so "1234.50" builds #,##0.00 and gives "1,234.50".
        if(raising.matches("-?\\d*"))
            stringBuilder.append("#,###");
        else{
            String point = raising.split("\\.")[1];
            int length = point != null ? point.length() : 0;
            stringBuilder.append("#,##0");
            if (length > 0) {
                stringBuilder.append(".");
                for (int i = 0; i < length; i++)
                    stringBuilder.append("0");
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat(stringBuilder.toString());
        return decimalFormat.format(decimal);
    }

    public static class OperationInfo{
        public String key; //successful_exit //投后累计退出项目	 20	个(项目数量)
        public String value;
        public String total;
    }
}
