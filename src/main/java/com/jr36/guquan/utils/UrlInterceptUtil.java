/*
 * Classifies URLs, decoded first, against fixed patterns for login pages, order lists, project
 * pages and mailto links. mather tries the patterns in a fixed order and returns the first match
 * as a MatcherType carrying the last regex group, the path after the matched segment. isWebLogin
 * gives a yes/no answer for login URLs. Empty input, no match or a regex error gives false or
 * null.
 */
package com.jr36.guquan.utils;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * webView 的 url拦截工具
 */
public class UrlInterceptUtil {

    /**
     * header anchors each pattern at the start, so find() acts as a prefix match.
     */
    private static final String header = "^", footer = "";

    /**
     * In each of these patterns the last group is the (.+)? after the final path segment, which
     * mather passes on as the result's info.
     */
    private final static String webAllOrder = header + "(https|http)://(z|ztest\\d+)\\.newsportal\\.example(/m)?/zhongchouAllOrder/(.+)?" + footer;//全部订单的匹配规则
    private final static String webProjectGq = header + "(https|http)://((www)?test\\d+\\.)?(www\\.)?equityportal\\.example(/m)?/project/(.+)?" + footer;//项目页面的url,匹配规则
    private final static String webAllOrderGq = header + "(https|http)://((www)?test\\d+\\.)?(www\\.)?equityportal\\.example(/m)?/zhongchouAllOrder/(.+)?" + footer;//固权版本的全部订单url匹配规则
    private final static String webAllOrderGqUc = header + "(https|http)://(uc|uctest\\d+)\\.(newsportal|equityportal)\\.example/#/uc/coinvest/(.+)?" + footer;//固权版本的全部订单url匹配规则
    /**
     * Only the scheme is checked for mailto links.
     */
    private static final String webMailto = header + "mailto:";//邮箱匹配规则
    private static final String webLogin = header + "(https|http)://.*?(equityportal|newsportal).example((/user/login)|(/api/p/passport/login))";//登录页匹配规则


    public static boolean isWebLogin(String url) {
        boolean isIntercept = false;

        if (CommonUtil.isEmpty(url)) {
            return isIntercept;
        }

        try {
            // Percent-escapes are decoded before matching, so an encoded login URL is recognised
            // too.
            String decode = Uri.decode(url);
            isIntercept = Pattern.compile(webLogin).matcher(decode).find();
        } catch (Exception e) {
        }

        return isIntercept;
    }

    /**
     * Each constant is one shared instance, so info() overwrites the values seen by every holder
     * of that constant.
     */
    public static enum MatcherType {
        allOrder,mailto,project;

        private String[] actionInfo;

        public MatcherType info(String... info){
            actionInfo = info;
            return  this;
        }

        public String firstValue(){
            // Falls back to "0" when no info was set; mather never sets info on mailto.
            return (actionInfo == null || actionInfo.length ==0 ) ? "0" : actionInfo[0];
        }
    }

    public static MatcherType mather(String url) {
        MatcherType type = null;

        if (CommonUtil.isEmpty(url)) {
            return type;
        }

        try {
            String decode = Uri.decode(url);
            // The patterns are checked in this order, and the first match wins.
            Matcher webAllOrderMatcher = Pattern.compile(webAllOrder).matcher(decode);
            if (webAllOrderMatcher.find()) {
                // group(groupCount()) is the trailing path: .../zhongchouAllOrder/123 gives
                // allOrder with "123". A URL ending right after the segment yields null, so info
                // holds one null and firstValue returns null.
                type = MatcherType.allOrder.info(webAllOrderMatcher.group(webAllOrderMatcher.groupCount()));
            } else {
                Matcher webAllOrderGqMatcher = Pattern.compile(webAllOrderGq).matcher(decode);
                if (webAllOrderGqMatcher.find()) {
                    type = MatcherType.allOrder.info(webAllOrderGqMatcher.group(webAllOrderGqMatcher.groupCount()));
                } else {
                    Matcher websiteProject = Pattern.compile(webProjectGq).matcher(decode);
                    if (websiteProject.find()) {
                        type = MatcherType.project.info(websiteProject.group(websiteProject.groupCount()));
                    } else {
                        Matcher webAllOrderGqUcMatcher = Pattern.compile(webAllOrderGqUc).matcher(decode);
                        if (webAllOrderGqUcMatcher.find()) {
                            type = MatcherType.allOrder.info(webAllOrderGqUcMatcher.group(webAllOrderGqUcMatcher.groupCount()));
                        } else {
                            Matcher webMailtoMatcher = Pattern.compile(webMailto).matcher(decode);
                            if (webMailtoMatcher.find()) {
                                    type =  MatcherType.mailto;
                            }
                        }

                    }

                }
            }
        } catch (Exception e) {
        }
        // null when nothing matched or when matching threw.
        return type;
    }
}
