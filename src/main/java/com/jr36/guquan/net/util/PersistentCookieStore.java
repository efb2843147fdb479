/*
 * Implements java.net.CookieStore on top of SharedPreferences so cookies survive restarts. In
 * memory, cookies are grouped by their Domain attribute and then by name. On disk, a preference
 * keyed by the domain lists that domain's cookie names joined by commas. Each cookie is serialized
 * through SerializableHttpCookie to a hex string stored under cookie_ plus domain plus name. The
 * constructor rebuilds memory from that layout, add and remove update both layers, and get matches
 * a request host against the stored domains by suffix.
 */
package com.jr36.guquan.net.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCookieStore implements CookieStore {

    private static final String LOG_TAG = "PersistentCookieStore";
    private static final String COOKIE_PREFS_FILE = "CookiePrefsFile";
    /**
     * This prefix is what tells a single cookie's entry apart from a domain's name list when the
     * constructor walks every preference key.
     */
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    /**
     * The outer key is the Domain attribute exactly as given, leading dot kept, and the inner key
     * is the cookie name; a later cookie with the same domain and name replaces the earlier one.
     */
    private final HashMap<String, ConcurrentHashMap<String, HttpCookie>> cookies;
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore() {
        cookies = new HashMap<>();
        cookiePrefs = UIUtil.getContext().getSharedPreferences(COOKIE_PREFS_FILE, Context.MODE_PRIVATE);
        // Keys without the cookie_ prefix are treated as domain name lists, and only names listed
        // there get loaded.
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            String url = entry.getKey();
            if (url != null && !url.startsWith(COOKIE_NAME_PREFIX)) {
                // Example: key D with value a,b leads to the entries cookie_Da and cookie_Db.
                String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                for (String name : cookieNames) {
                    String encodedCookie = cookiePrefs.getString(COOKIE_NAME_PREFIX + getCookieKey(url, name), null);
                    // A listed name with no entry, or an entry that fails to decode, is skipped,
                    // so a partly written file still loads the rest.
                    if (encodedCookie != null) {
                        HttpCookie decodedCookie = decodeCookie(encodedCookie);
                        // Expired cookies are loaded as well; get filters them out when reading.
                        if (decodedCookie != null) {
                            if (!cookies.containsKey(url) || cookies.get(url) == null) {
                                ConcurrentHashMap<String, HttpCookie> newCookieMap = new ConcurrentHashMap<>();
                                cookies.put(url, newCookieMap);
                            }
                            cookies.get(url).put(name, decodedCookie);
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // The uri only has to be non-null; storage is keyed by the cookie's own domain, not the
        // request host.
        if (editor == null || uri == null || cookie == null) {
            return;
        }
        try {
            if (cookies == null) {
                return;
            }

            String domain = cookie.getDomain();
            String name = cookie.getName();
            if (domain == null || name == null) {
                // Ignore cookies that have no domain or name
                return;
            }
            // An expired cookie, such as one a server sends with Max-Age=0, is removed from memory
            // instead of added. Its entry is still written below, but the refreshed name list no
            // longer includes it, so the constructor won't load it back.
            if (!cookie.hasExpired()) {
                if (!cookies.containsKey(domain) || cookies.get(domain) == null) {
                    ConcurrentHashMap<String, HttpCookie> newCookieMap = new ConcurrentHashMap<>();
                    cookies.put(domain, newCookieMap);
                }
                cookies.get(domain).put(name, cookie);
            } else {
                // Remove the newly expired cookie from the cache
                if (cookies.containsKey(domain) && cookies.get(domain) != null) {
                    cookies.get(domain).remove(name);
                }
            }

            // Save cookie into persistent store
            ConcurrentHashMap<String, HttpCookie> savedCookies = cookies.get(domain);
            if (savedCookies != null) {
                editor.putString(domain, TextUtils.join(",", savedCookies.keySet()));
            }
            editor.putString(COOKIE_NAME_PREFIX + getCookieKey(domain, name),
                    encodeCookie(new SerializableHttpCookie(cookie)));
            // AbstractMethodError is caught for Editor implementations without apply; the catch
            // then uses commit to save whatever was put so far.
            editor.apply();
        } catch (Exception | AbstractMethodError e) {
            editor.commit();
            e.printStackTrace();
        }
    }

    /**
     * Builds the cookie name followed by the domain with one leading dot dropped, so name sid with
     * domain .ex gives sidex. That order differs from getCookieKey, so the two keys are not
     * interchangeable.
     */
    protected String getCookieToken(URI uri, HttpCookie cookie) {
        String token;
        // Always use the cookie's domain if it exists
        String domain = cookie.getDomain();
        if (!CommonUtil.isEmpty(domain) && domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        token = cookie.getName() + domain;
        return token;
    }

    /**
     * The constructor, add and remove all build keys through this method, so changing its format
     * orphans entries already saved.
     */
    private String getCookieKey(String domain, String name) {
        return domain + name;
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> foundCookies = new ArrayList<>();
        Set<String> keys = cookies.keySet();
        for (String key : keys) {
            String host = uri.getHost();
            if (isMatch(host, key)) {
                ConcurrentHashMap<String, HttpCookie> keyCookies = cookies.get(key);
                if (keyCookies != null) {
                    for (HttpCookie cookie : keyCookies.values()) {
                        if (!cookie.hasExpired()) {
                            foundCookies.add(cookie);
                        }
                    }
                }
            }
        }
        return foundCookies;
    }

    @Override
    public synchronized boolean removeAll() {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        editor.clear();
        try {
            editor.apply();
        } catch (AbstractMethodError abstractMethodErrorE) {
            editor.commit(); // fallback to synchronous save
        }
        cookies.clear();
        return true;
    }

    /**
     * After dropping one leading dot from the domain and lowercasing both strings, the host
     * matches if it equals the domain or ends with a dot plus the domain. For example, host api.ex
     * matches .ex and ex, but not bex.
     */
    private boolean isMatch(String url1, String url2) {
        if (CommonUtil.isEmpty(url1) || CommonUtil.isEmpty(url2)) return false;
        if (url2.startsWith(".")) {
            url2 = url2.substring(1);
        }
        // A domain consisting only of a dot becomes empty here and matches nothing.
        if (CommonUtil.isEmpty(url2)) return false;
        String host = url1.toLowerCase(Locale.US);
        String domain = url2.toLowerCase(Locale.US);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (uri == null || cookie == null) {
            return false;
        }
        String uriStr = uri.getHost();
        String domain = cookie.getDomain();
        String name = cookie.getName();
        // Changes happen only when the uri host matches the cookie's domain; otherwise false is
        // returned. On a match it returns true even if no such cookie was stored.
        if (isMatch(uriStr, domain)) {
            if (cookies.containsKey(domain) && cookies.get(domain).containsKey(name)) {
                cookies.get(domain).remove(name);
            }

            SharedPreferences.Editor editor = cookiePrefs.edit();
            if (cookiePrefs.contains(COOKIE_NAME_PREFIX + getCookieKey(domain, name))) {
                editor.remove(COOKIE_NAME_PREFIX + getCookieKey(domain, name));
            }
            ConcurrentHashMap<String, HttpCookie> savedCookies = cookies.get(domain);
            if (savedCookies != null) {
                // Removing a domain's last cookie writes its list as an empty string, which the
                // constructor reads back as no names.
                editor.putString(domain, TextUtils.join(",", savedCookies.keySet()));
            }
            try {
                editor.apply();
            } catch (AbstractMethodError abstractMethodErrorE) {
                editor.commit(); // fallback to synchronous save
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> allCookies = new ArrayList<>();
        for (String key : cookies.keySet()) {
            allCookies.addAll(cookies.get(key).values());
        }
        return allCookies;
    }

    @Override
    public List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (String key : cookies.keySet()) {
            try {
                uris.add(new URI(key));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return uris;
    }

    protected String encodeCookie(SerializableHttpCookie cookie) {
        if (cookie == null) {
            return null;
        }

        // Java-serializes the wrapper and hex-encodes the bytes so the result fits in a
        // SharedPreferences string; an IOException gives null.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in encodeCookie", e);
            return null;
        }

        return byteArrayToHexString(os.toByteArray());
    }

    protected HttpCookie decodeCookie(String cookieString) {
        // Reverses encodeCookie; a read failure leaves the result null, which the constructor
        // treats like a missing entry.
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        HttpCookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableHttpCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in decodeCookie", e);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "ClassNotFoundException in decodeCookie", e);
        }

        return cookie;
    }

    // Basic byte array <-> hex conversions.
    protected String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking with 255 turns a signed byte into 0 to 255, and values below 16 get a
            // leading zero so each byte is exactly two digits. For example, bytes -1 and 10 give
            // ff and 0a, and the result is uppercased to FF0A.
            int v = element & 255;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    protected byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        // Each pair of characters becomes one byte, the first digit shifted left by 4, so FF0A
        // gives 0xFF then 0x0A. The input must have even length; with an odd length the last pair
        // reads past the end and throws.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
                    .digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }
}
