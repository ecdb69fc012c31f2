/*
 * Part of the stand-in server (see StubServer): the user store behind the auth, www and shop
 * hosts. Users come from stubs/data/users.json; registrations and changed passwords last for the
 * server's life. Each host knows a signed-in user by its own token, and the shop also by the
 * session cookie (JSESSIONID) that its login bound to the user.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    /** One user; the tokens are set when the user signs in. */
    public static class User {
        public String userId;
        public String phone;
        public String password;
        public String nickname;
        public String headimgurl;
        public String qqUnionid;
        public boolean wechatBound;
        public transient String accessToken;
        public transient String zfToken;
        public transient String shopToken;
    }

    private final List<User> users;
    private final Map<String, User> codes = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();

    Accounts(File usersFile) throws IOException {
        users = usersFile.exists()
                ? StubServer.GSON.fromJson(new String(Files.readAllBytes(usersFile.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<User>>() {}.getType())
                : new ArrayList<>();
    }

    public synchronized User byPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User register(String phone, String password) {
        User user = new User();
        user.userId = String.valueOf(1000 + users.size() + 1);
        user.phone = phone;
        user.password = password;
        user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.headimgurl = "default";
        users.add(user);
        return user;
    }

    /** Gives the user a fresh set of tokens. */
    public synchronized User signIn(User user) {
        user.accessToken = newToken();
        user.zfToken = newToken();
        user.shopToken = newToken();
        return user;
    }

    /** A one-time code that the next login step redeems for the user. */
    public String issueCode(User user) {
        String code = newToken();
        codes.put(code, user);
        return code;
    }

    public User redeemCode(String code) {
        return code == null ? null : codes.remove(code);
    }

    public synchronized User byAccessToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.accessToken)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byZfToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.zfToken)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byShopToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.shopToken)) {
                return user;
            }
        }
        return null;
    }

    /** Binds the request's session to the user (the shop's login). */
    public void bindSession(Request request, User user) {
        sessions.put(request.session, user);
    }

    /** The user whose session the request carries, or null. */
    public User bySession(Request request) {
        return sessions.get(request.session);
    }

    /** A new session id bound to the user, as the shop's login would set its cookie. */
    public String newSession(User user) {
        String session = newToken();
        sessions.put(session, user);
        return session;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user whose QQ unionid this is, or null. */
    public synchronized User byQqUnionid(String unionid) {
        for (User user : users) {
            if (unionid != null && unionid.equals(user.qqUnionid)) {
                return user;
            }
        }
        return null;
    }
}
