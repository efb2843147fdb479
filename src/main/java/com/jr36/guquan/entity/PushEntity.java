/*
 * Push notification payload with an in-app display flag, title, body and target page.
 */
package com.jr36.guquan.entity;

public class PushEntity {
    public boolean showInApp;
    public String title;
    public String body;
    public String page;

    @Override
    public String toString() {
        // The body field is printed under the label content.
        return "showInApp = " + showInApp + "  title = " + title + "  content = " + body + " page= " + page;
    }
}
