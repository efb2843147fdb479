/*
 * Turns a JSON text into a User holding id, screen name and profile image URL; any parse failure
 * gives null instead of an exception.
 */
package com.vellarex.share.sina.openapi.model;

import org.json.JSONObject;

/**
 * 微博用户信息.
 */
public class User {
    public String id;
    public String screen_name;
    public String profile_image_url;

    /**
     * Null when the text is not a user object.
     */
    public static User parse(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            User user = new User();
            // Prefers idstr and falls back to id read as a string; a missing key gives an empty
            // string, not null.
            user.id = json.optString("idstr", json.optString("id"));
            user.screen_name = json.optString("screen_name");
            user.profile_image_url = json.optString("profile_image_url");
            return user;
        } catch (Exception e) {
            return null;
        }
    }
}
