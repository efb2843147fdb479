package com.jr36.guquan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.PushMessageEntity;
import com.jr36.guquan.entity.SettingConfig;
import com.jr36.guquan.net.util.BuildConfigUtil;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.MyOrderActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用级工具: forced update, push routing and the in-app handling of web links.
 */
public class GqUtil {

    private static final Pattern BBS_PAGE = Pattern.compile("#/(topic|create|message|section)/([^/?&]+)");

    /**
     * 是否强制升级: the installed version is below the settings' app_available_version.
     */
    public static boolean isFourceUpdate() {
        SettingConfig config = GqApplication.settingConfig;
        if (config == null || config.app_available_version == null || CommonUtil.isEmpty(config.app_available_version.version)) {
            return false;
        }
        String currentVersion = Tool.getAPPVersion(GqApplication.getBaseApplication()).replace("beta", "").trim();
        return compareVersion(config.app_available_version.version, currentVersion) > 0;
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.42.10" is newer than "1.42.6".
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = versionPart(parts1, i) - versionPart(parts2, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 推送及 banner 跳转. info is a PushMessageEntity as JSON (the PUSH_INFO extra) or a link such
     * as "MINIPO://project/123". The route is "project/<cf_id>", "openlink/<url>", or any other
     * page of the site, given as its path under m/.
     */
    public static void router(Context context, String info) {
        if (context == null || CommonUtil.isEmpty(info)) {
            return;
        }
        PushMessageEntity entity = info.startsWith("{") ? GsonUtil.parseJson(info, PushMessageEntity.class) : null;
        int scheme = info.indexOf("://");
        String route = entity != null ? entity.parameter : (scheme < 0 ? info : info.substring(scheme + 3));
        if (CommonUtil.isEmpty(route)) {
            return;
        }
        if (route.startsWith("project/")) {
            ProjectDetailActivity.start(context, route.substring("project/".length()));
        } else if (route.startsWith("openlink/")) {
            WebViewActivity.start(context, route.substring("openlink/".length()));
        } else {
            WebViewActivity.start(context, BuildConfigUtil.getGqUrl() + (route.startsWith("/") ? route.substring(1) : "m/" + route));
        }
    }

    /**
     * 应用内跳转链接: order and project pages of the web site open their screens, mailto links
     * the mail app. Returns true when the url was handled here; a project link without an id is
     * left to the page.
     */
    public static boolean urlFormat(Context context, String url) {
        UrlInterceptUtil.MatcherType type = UrlInterceptUtil.mather(url);
        if (type == null) {
            return false;
        }
        switch (type) {
            case allOrder:
                MyOrderActivity.startMyOrderActivity(context);
                break;
            case project:
                if (type.firstValue() == null) {
                    return false;
                }
                ProjectDetailActivity.start(context, type.firstValue().split("[/?#]")[0]);
                break;
            case mailto:
                try {
                    context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } catch (Exception e) {
                    // no mail app
                }
                break;
        }
        return true;
    }

    /**
     * 本地 kr 链接拦截: a page of the forum site (BuildConfigUtil.getBbsH5Url()), such as
     * ".../m/#/topic/12", opens in BridgeWebViewActivity, which shows it from the local forum
     * package. Returns true when the url was handled here.
     */
    public static boolean localKrIntercept(Context context, String url) {
        if (CommonUtil.isEmpty(url) || !url.startsWith(BuildConfigUtil.getBbsH5Url())) {
            return false;
        }
        Matcher matcher = BBS_PAGE.matcher(url);
        if (!matcher.find()) {
            return false;
        }
        String page = matcher.group(1);
        BridgeWebViewActivity.start(context, "section".equals(page) ? LocalHtmlZipUtil.H5Type.list
                : LocalHtmlZipUtil.H5Type.valueOf(page), matcher.group(2));
        return true;
    }

    /**
     * Whether some app can take an intent with this action, e.g. a camera app.
     */
    public static boolean canActionHandlable(Context context, String action) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action),
                PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
