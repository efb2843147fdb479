/*
 * Carries requests from web pages over the native network client and passes the raw reply text
 * back to a JavaScript bridge callback. The three public methods send GET, POST or PUT to the
 * given api, with form pairs parsed from an a=1&b=2 style string. POST and PUT also send the value
 * of an XSRF cookie taken from the shared cookie store. Each reply body is read once, its single
 * quotes are rewritten, and the text or NETWORK_ERROR_JSON goes to the callback. A null callback
 * means the reply is discarded.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.utils.CommonUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class WebRequestHelper {
    /**
     * This fixed payload is handed to the page when there is no body, the request fails, or the
     * body cannot be read.
     */
    private static final String NETWORK_ERROR_JSON = "{code:1234,msg:\"网络异常,请检查网络\"}";

    public static void commonRequestGet(String api, String data, final CallBackFunction jscallback) {
        final ApiClient instance = ApiClient.INSTANCE;
        instance.getWebviewRequestAPI().commonGet(api, parseQuery(data)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A response without a body, which Retrofit gives for non-2xx replies, is reported
                // with the fixed error payload rather than its HTTP status.
                if (null != response && null != response.body()) {
                    String body = readBody(response);
                    if (body.contains("\'")) {
                        // Each ' becomes a backslash followed by a double quote, so {a:'x'} is
                        // delivered as {a:\"x\"}.
                        body = body.replaceAll("\'", "\\\\\"");
                    }
                    // The body is read and consumed before this check, even when there is no
                    // callback to receive it.
                    if (null != jscallback) {
                        jscallback.onCallBack(body);
                    }
                } else {
                    if (null != jscallback) {
                        jscallback.onCallBack(NETWORK_ERROR_JSON);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != jscallback) {
                    jscallback.onCallBack(NETWORK_ERROR_JSON);
                }
            }
        });
    }

    public static void commonRequestPost(String api, String value, final CallBackFunction jscallback) {
        final ApiClient instance = ApiClient.INSTANCE;
        // The XSRF value is read when each request is made, so a cookie stored by an earlier reply
        // is used by the next POST.
        instance.getWebviewRequestAPI().commonPost(getXsrfToken(), api, parseQuery(value)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != response && null != response.body()) {
                    String body = readBody(response);
                    if (body.contains("\'")) {
                        body = body.replaceAll("\'", "\\\\\"");
                    }
                    if (null != jscallback) {
                        jscallback.onCallBack(body);
                    }
                } else {
                    if (null != jscallback) {
                        jscallback.onCallBack(NETWORK_ERROR_JSON);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != jscallback) {
                    jscallback.onCallBack(NETWORK_ERROR_JSON);
                }
            }
        });
    }

    public static void commonRequestPut(String api, String value, final CallBackFunction jscallback) {
        final ApiClient instance = ApiClient.INSTANCE;
        // Uses the same flow as commonRequestPost, including the XSRF value, but sends the request
        // as PUT.
        instance.getWebviewRequestAPI().commonPut(getXsrfToken(), api, parseQuery(value)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (null != response && null != response.body()) {
                    String body = readBody(response);
                    if (body.contains("\'")) {
                        body = body.replaceAll("\'", "\\\\\"");
                    }
                    if (null != jscallback) {
                        jscallback.onCallBack(body);
                    }
                } else {
                    if (null != jscallback) {
                        jscallback.onCallBack(NETWORK_ERROR_JSON);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != jscallback) {
                    jscallback.onCallBack(NETWORK_ERROR_JSON);
                }
            }

        });
    }

    /**
     * Splits a query string into a map without URL-decoding. For example, "a=1&b=&c=2=3&a=4" gives
     * {a=4}: b has no value, c has two '=' signs, and the later a overwrites the earlier one.
     */
    private static Map<String, String> parseQuery(String raw) {
        // Null or empty input yields an empty map, so the request goes out with no form fields.
        if (CommonUtil.isEmpty(raw)) {
            return new HashMap<>();
        }

        Map<String, String> map = new HashMap<>();
        String[] values = raw.split("&");
        String[] keyPair;
        for (String str : values) {
            // Leading or doubled & characters produce empty pieces, which are skipped here.
            if (CommonUtil.isEmpty(str)) continue;
            keyPair = str.split("=");
            if (keyPair.length == 2 && !CommonUtil.isOneEmpty(keyPair[0], keyPair[1])) {
                map.put(keyPair[0], keyPair[1]);
            }
        }
        return map;
    }

    /**
     * string() consumes the body, so call this once per response. A read error yields NETWORK_ERROR_JSON.
     */
    private static String readBody(Response<ResponseBody> response) {
        String result;
        try {
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            result = NETWORK_ERROR_JSON;
        }
        return result;
    }

    /**
     * Returns the value of the first cookie named Z-BBS-XSRF-TOKEN in the store. It falls back to
     * an empty string when the store is empty or holds no such cookie.
     */
    private static String getXsrfToken() {
        List<HttpCookie> cookieStore = NetCookieManager.getInstance().getCookieStore();
        if (!CommonUtil.isEmpty(cookieStore)) {
            for (HttpCookie cookie : cookieStore) {
                if ("Z-BBS-XSRF-TOKEN".equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        }
        return "";
    }

}
