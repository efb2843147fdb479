package com.jr36.guquan.entity;

import com.jr36.guquan.net.util.GsonUtil;

/**
 * What a web page sends through the JS bridge: a request (type "jr" for the forum host, method,
 * url path, body as "a=1&b=2"), a title or a menu type.
 */
public class JsRequestEntity {
    private String type;
    private String url;
    private String method;
    private String body;
    private String title;

    /**
     * Null when json is not an object.
     */
    public static JsRequestEntity toObject(String json) {
        return GsonUtil.parseJson(json, JsRequestEntity.class);
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}
