/*
 * Defines cookie storage keyed by URL; MemoryCookieStore groups cookies by host and replaces any
 * that share a name.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.beans;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
