/*
 * Wraps a transient HttpCookie and supplies its own writeObject and readObject, so only the
 * cookie's fields go into the stream. The two methods define a fixed format of eleven values in
 * one order, read back with matching read calls.
 */
package com.jr36.guquan.net.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * HttpCookie is not Serializable; this wrapper writes its fields so PersistentCookieStore can
 * keep cookies across restarts. maxAge counts again from the moment the cookie is read back.
 */
public class SerializableHttpCookie implements Serializable {
    /**
     * Fixed id; if the write order changes while this stays the same, old data is read into the
     * wrong fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so default serialization skips it and writeObject stores its parts instead.
     */
    private transient HttpCookie cookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        return cookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        // maxAge is a long, so it uses writeLong here and readLong when read back.
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Name and value are read first because the HttpCookie constructor needs them; every later
        // read must follow writeObject's order exactly.
        cookie = new HttpCookie((String) in.readObject(), (String) in.readObject());
        cookie.setComment((String) in.readObject());
        cookie.setCommentURL((String) in.readObject());
        cookie.setDomain((String) in.readObject());
        cookie.setMaxAge(in.readLong());
        cookie.setPath((String) in.readObject());
        cookie.setPortlist((String) in.readObject());
        cookie.setVersion(in.readInt());
        cookie.setSecure(in.readBoolean());
        cookie.setDiscard(in.readBoolean());
    }
}
