/*
 * Holds the constants that the Retrofit interfaces build their paths from. The host addresses come
 * from BuildConfigUtil once, when this interface is first initialised; apiPath is the relative
 * prefix for every annotated path.
 */
package com.jr36.guquan.net;

import com.jr36.guquan.net.util.BuildConfigUtil;

/**
 * api 接口地址配置
 */
public interface ApiUrls {

    int defaultPageSize = 20;

    String picUrl = BuildConfigUtil.getPicUrl();
    String baseUrl = BuildConfigUtil.getGqUrl();
    String apiPath = "mobile/v2/";
    String classUrl = baseUrl + "m/class";
    String helpUrl = baseUrl + "m/help/";
    String investorValidateUrl = baseUrl + "m/investorValidate";
    String accountUrl = BuildConfigUtil.getAccountUrl() + "#/uc/account/basic";
}
