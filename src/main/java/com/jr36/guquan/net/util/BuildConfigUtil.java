/*
 * Supplies the base URLs for the API, account, community, analytics, H5, image, upload, captcha
 * and cookie-domain hosts. Every getter first checks the LOCAL_SERVER system property. When that
 * property is set, the getter returns its value with a fixed path appended; otherwise it returns a
 * built-in constant. NetCookieManager takes its WebView cookie domain from getCookieDomain.
 */
package com.jr36.guquan.net.util;

/**
 * Each getter switches on the literal 2, so only the release constant is ever returned and the
 * default branch never runs. Moving to the test hosts means changing the literal to 1 in every
 * getter. The one common setting is the LOCAL_SERVER property, which points every host at a local
 * server.
 */
public class BuildConfigUtil {
    // 接口
    private final static String GQ_DEBUG = "https://test01.app.example/";
    private final static String GQ_RELEASE = "https://app.example/";
    private final static String GQ_BBS_DEBUG = "https://bbstest01.app.example/";
    private final static String GQ_BBS_RELEASE = "https://bbs.app.example/";
    // passport
    private final static String GQ_ACCOUNT_DEBUG = "https://uctest07.portal.example/";
    private final static String GQ_ACCOUNT_RELEASE = "https://uc.portal.example/";
    private final static String SERVICEURL_TEST4 = "https://rongtest01.portal.example/";
    private final static String SERVICEURL_RELEASE = "https://rong.portal.example/";
    // sensor data
    private final static String SENSORS_SERVER_URL_DEBUG = "http://portal.example/global/sensors/sa?project=app_test&token=SENSORS_DEBUG_TOKEN";
    private final static String SENSORS_SERVER_URL_RELEASE = "http://portal.example/global/sensors/sa?project=app&token=SENSORS_RELEASE_TOKEN";
    private final static String SENSORS_CONFIG_URL_DEBUG = "http://portal.example/global/sensors/config/?project=app_test";
    private final static String SENSORS_CONFIG_URL_RELEASE = "http://portal.example/global/sensors/config/?project=app";
    // H5
    private final static String H5_BBS_DEBUG = "http://bbstest01.app.example/m/";
    private final static String H5_BBS_RELEASE = "http://bbs.app.example/m/";
    // 本地后台: 设置系统属性 guquan.server (如 http://127.0.0.1:8080/, 以 "/" 结尾) 时, 所有主机都指向它
    public final static String LOCAL_SERVER = "guquan.server";

    /**
     * Presence alone decides: any value of the property switches every getter in this class to
     * local mode at once.
     */
    private static boolean isLocal() {
        return System.getProperty(LOCAL_SERVER) != null;
    }

    /**
     * Plain concatenation with no separator, so the property must end with a slash: a server
     * ending in :8080/ plus rong/ gives :8080/rong/, while a missing slash would glue the path
     * onto the port.
     */
    private static String local(String path) {
        return System.getProperty(LOCAL_SERVER) + path;
    }

    // 1: 测试环境, 2: 正式环境
    public static String getServerUrl() {
        // Local mode maps each host to a sub-path of one server, so that server must answer under
        // rong/, uc/, bbs/, bbs/m/, sensors/, weixin/, upyun/ and geetest/ as well as at its root.
        if (isLocal()) return local("rong/");
        switch (2) {
            case 1:
                return SERVICEURL_TEST4;
            case 2:
                return SERVICEURL_RELEASE;
            default:
                return SERVICEURL_RELEASE;
        }
    }

    public static String getSensorServerUrl() {
        // The local analytics URL keeps the project parameter but carries no token, unlike the
        // built-in ones.
        if (isLocal()) return local("sensors/sa?project=app");
        switch (2) {
            case 1:
                return SENSORS_SERVER_URL_DEBUG;
            case 2:
                return SENSORS_SERVER_URL_RELEASE;
            default:
                return SENSORS_SERVER_URL_RELEASE;
        }
    }

    public static String getSensorConfigUrl() {
        if (isLocal()) return local("sensors/config/?project=app");
        switch (2) {
            case 1:
                return SENSORS_CONFIG_URL_DEBUG;
            case 2:
                return SENSORS_CONFIG_URL_RELEASE;
            default:
                return SENSORS_CONFIG_URL_RELEASE;
        }
    }

    public static String getGqUrl() {
        // getGqUrl, getPicUrl and getCookieDomain all return the bare property in local mode, so
        // the API root, image host and cookie domain become the same value.
        if (isLocal()) return local("");
        switch (2) {
            case 1:
                return GQ_DEBUG;
            case 2:
                return GQ_RELEASE;
            default:
                return GQ_RELEASE;
        }
    }

    public static String getGqBbsUrl() {
        if (isLocal()) return local("bbs/");
        switch (2) {
            case 1:
                return GQ_BBS_DEBUG;
            case 2:
                return GQ_BBS_RELEASE;
            default:
                return GQ_BBS_RELEASE;
        }
    }

    public static String getAccountUrl() {
        if (isLocal()) return local("uc/");
        switch (2) {
            case 1:
                return GQ_ACCOUNT_DEBUG;
            case 2:
                return GQ_ACCOUNT_RELEASE;
            default:
                return GQ_ACCOUNT_RELEASE;
        }
    }

    public static String getBbsH5Url() {
        if (isLocal()) return local("bbs/m/");
        switch (2) {
            case 1:
                return H5_BBS_DEBUG;
            case 2:
                return H5_BBS_RELEASE;
            default:
                return H5_BBS_RELEASE;
        }
    }

    // 微信 OAuth 接口
    public static String getWeChatUrl() {
        // This getter and the ones below have no test or release choice; outside local mode each
        // returns its single built-in host.
        return isLocal() ? local("weixin/") : "https://api.weixin.qq.com/";
    }

    // 图片 CDN
    public static String getPicUrl() {
        return isLocal() ? local("") : "https://pic.cdn.example/";
    }

    // 又拍云上传
    public static String getUploadUrl() {
        // Unlike the other hosts, the upload URL ends without a slash in both modes.
        return isLocal() ? local("upyun/example-pic") : "http://v0.api.upyun.com/example-pic";
    }

    // 极验验证码页面
    public static String getGeetestUrl() {
        return isLocal() ? local("geetest/") : "https://static.geetest.com/";
    }

    // WebView 同步 cookie 的域
    public static String getCookieDomain() {
        // Outside local mode this is a bare domain with a leading dot rather than a URL; in local
        // mode it is the full server URL. The two modes therefore hand WebView's cookie manager
        // different kinds of value.
        return isLocal() ? local("") : ".app.example";
    }
}
