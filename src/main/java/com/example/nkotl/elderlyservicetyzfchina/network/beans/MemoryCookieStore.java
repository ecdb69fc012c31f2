/*
 * Keeps OkHttp cookies in memory, one list per URL host. add merges new cookies into the host's
 * list by name, and get returns that live list, creating it if absent. getCookies copies every
 * host's cookies into one new list, and remove matches a single cookie by equals.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {

    private final HashMap<String, List<Cookie>> allCookies = new HashMap<>();


    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        //添加cookie存入缓存
        List<Cookie> lastCookies = allCookies.get(uri.host());
        if (lastCookies != null) {
            // Each new cookie name first removes every stored cookie with that name, and then all
            // new cookies are appended: stored [a=1, b=2] plus new [a=3] gives [b=2, a=3].
            Iterator<Cookie> newIterator = cookies.iterator();
            while (newIterator.hasNext()) {
                String newCookieName = newIterator.next().name();

                Iterator<Cookie> lastIt = lastCookies.iterator();
                while (newCookieName != null && lastIt.hasNext()) {
                    Cookie cookie = lastIt.next();
                    String lastCookieName = cookie.name();
                    if (lastCookieName != null && newCookieName.equals(lastCookieName)) {
                        //如果已存在，就用新的Cookie替换掉原来的
                        lastIt.remove();
                    }
                }
            }
            //加进最新的Cookie
            lastCookies.addAll(cookies);
        } else {
            //如果该域名以前没有存储过Cookie，就直接存入
            allCookies.put(uri.host(), cookies);
        }
    }


    @Override
    public List<Cookie> get(HttpUrl uri) {
        //获取该域名对应的cookie集合，没有则新建一个空集合
        List<Cookie> cookies = allCookies.get(uri.host());
        // Storing the empty list lets callers add to the returned list and change the store
        // directly.
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(uri.host(), cookies);
        }
        return cookies;
    }

    @Override
    public boolean removeAll() {
        //移除所有的cookie
        allCookies.clear();
        return true;
    }

    @Override
    public List<Cookie> getCookies() {
        // Builds a new list, so editing it leaves the store unchanged.
        List<Cookie> cookies = new ArrayList<>();
        for (String key : allCookies.keySet()) {
            cookies.addAll(allCookies.get(key));
        }
        return cookies;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(uri.host());
        if (cookie != null && cookies != null) {
            // Relies on Cookie.equals, so every attribute must match, not just the name.
            return cookies.remove(cookie);
        } else {
            return false;
        }
    }
}
