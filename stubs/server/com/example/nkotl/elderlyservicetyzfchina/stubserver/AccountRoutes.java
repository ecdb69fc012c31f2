/*
 * Part of the stand-in server (see StubServer): the account calls of the login, registration and
 * settings screens on the auth host (/auth/), the www host's login (/app/login.do) and the shop's
 * login check (/mobile/auth/checkLogin), all over the user store (Accounts).
 *
 * Answer codes as the screens read them: "00" ok, "02" unknown or expired token, "04" wrong
 * account or password, "07" wrong SMS code, "08" the user exists. SMS codes are made per phone and
 * purpose (APPNoteLogin, APPResetPWD, APPRegister), "sent" to the server's log and readable with
 * smsCode; a code stays valid until the next one for the same phone and purpose is sent or it is
 * spent by a password reset or a registration.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes {

    /** appid of the homecare app: its login hands out the access_token. */
    static final String HOMECARE_APP = "homecare_app";
    static final String QQ_CHANNEL = "01";

    private final StubServer server;
    private final Accounts accounts;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Accounts.User> resetKeys = new ConcurrentHashMap<>();
    private final Set<String> verifiedPhones = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> headImages = new ConcurrentHashMap<>();

    AccountRoutes(StubServer server) {
        this.server = server;
        this.accounts = server.accounts();
        server.account = this;
        server.routeUnder("/auth/VCode/SMS/", this::sendSmsCode);
        server.route("/auth/APP/SSO/Login", this::login);
        server.route("/auth/APP/SSO/noteLogin", this::noteLogin);
        server.route("/auth/APP/SSO/ThirdPartyAuth", this::thirdPartyAuth);
        server.route("/app/login.do", this::wwwLogin);
        server.route("/mobile/auth/checkLogin", this::shopLogin);
        server.route("/auth/APP/SSO/CheckVCodeForResetPWD", this::checkResetCode);
        server.route("/auth/APP/SSO/ResetPWDWithAccessToken", this::resetPassword);
        server.route("/auth/APP/SSO/verificationTelnum", this::verifyPhone);
        server.route("/auth/APP/SSO/RegisterUser", this::registerUser);
        server.route("/auth/APP/customer/GetUserInfo", this::userInfo);
        server.route("/auth/APP/customer/Photo", this::uploadPhoto);
        server.route("/auth/APP/customer/ModifyNickname", this::changeName);
        server.route("/auth/APP/SSO/ModifyPWD", this::changePassword);
        server.route("/auth/APP/SSO/BindThirdParty", this::bindThirdParty);
    }

    /** The last SMS code sent to the phone for the purpose (e.g. "APPRegister"), or null. */
    public String smsCode(String phone, String purpose) {
        return smsCodes.get(phone + "/" + purpose);
    }

    /** The bytes of an uploaded head image by the name the upload answered, or null. */
    public byte[] headImage(String name) {
        return headImages.get(name);
    }

    private Response sendSmsCode(Request request) {
        String purpose = request.path.substring("/auth/VCode/SMS/".length()).replace("/", "");
        String phone = request.param("telnum");
        boolean forUser = !"APPRegister".equals(purpose);
        if (phone == null || phone.isEmpty() || (forUser && accounts.byPhone(phone) == null)) {
            return code("04");
        }
        String smsCode = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + purpose, smsCode);
        server.say("SMS " + purpose + " code for " + phone + ": " + smsCode);
        return code("00");
    }

    private boolean smsCodeMatches(String phone, String purpose, String given) {
        String sent = smsCodes.get(phone + "/" + purpose);
        return sent != null && sent.equals(given);
    }

    private Response login(Request request) {
        Accounts.User user = accounts.byPhone(request.param("telnum"));
        if (user == null || !user.password.equals(request.param("pwd"))) {
            return code("04");
        }
        return loggedIn(user, request);
    }

    /**
     * A login's "00" answer: the user's code and, for the homecare app, the user's access_token,
     * issued at the first login and kept after (the SMS login asks twice and keeps the first).
     */
    private Response loggedIn(Accounts.User user, Request request) {
        Map<String, Object> answer = answer("00");
        if (HOMECARE_APP.equals(request.param("appid"))) {
            if (user.accessToken == null) {
                user.accessToken = newToken();
            }
            answer.put("access_token", user.accessToken);
        }
        answer.put("code", accounts.issueCode(user));
        return Response.json(answer);
    }

    private Response noteLogin(Request request) {
        String phone = request.param("telnum");
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            return code("04");
        }
        if (!smsCodeMatches(phone, "APPNoteLogin", request.param("vcode"))) {
            return code("07");
        }
        return loggedIn(user, request);
    }

    private Response thirdPartyAuth(Request request) {
        String unionid = request.param("unionid");
        Accounts.User user = QQ_CHANNEL.equals(request.param("channel")) ? byQqUnionid(unionid) : null;
        if (user == null) {
            return code("05");
        }
        Map<String, Object> answer = answer("00");
        answer.put("code", accounts.issueCode(user));
        return Response.json(answer);
    }

    /** The www host redeems a login code for its token (zf_token). */
    private Response wwwLogin(Request request) {
        Accounts.User user = accounts.redeemCode(request.param("code"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", user != null);
        answer.put("msg", user != null ? "登录成功" : "登录已失效，请重新登录");
        answer.put("token_success", user != null);
        if (user != null) {
            user.zfToken = newToken();
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("token", user.zfToken);
            answer.put("obj", obj);
        }
        return Response.json(answer);
    }

    /** The shop redeems a login code for its api_token and binds the request's session to the user. */
    private Response shopLogin(Request request) {
        Accounts.User user = accounts.redeemCode(request.param("code"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", user != null);
        answer.put("msg", user != null ? "登录成功" : "登录已失效，请重新登录");
        if (user != null) {
            user.shopToken = newToken();
            accounts.bindSession(request, user);
            answer.put("api_token", user.shopToken);
            answer.put("data", profile(user));
        }
        return Response.json(answer);
    }

    private Response checkResetCode(Request request) {
        String phone = request.param("telnum");
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            return code("04");
        }
        if (!smsCodeMatches(phone, "APPResetPWD", request.param("vcode"))) {
            return code("07");
        }
        smsCodes.remove(phone + "/APPResetPWD");
        String key = newToken();
        resetKeys.put(key, user);
        Map<String, Object> answer = answer("00");
        answer.put("access_token", key);
        return Response.json(answer);
    }

    private Response resetPassword(Request request) {
        String key = request.param("access_token");
        Accounts.User user = key == null ? null : resetKeys.remove(key);
        if (user == null) {
            return code("02");
        }
        user.password = request.param("pwd");
        return code("00");
    }

    private Response verifyPhone(Request request) {
        String phone = request.param("telnum");
        if (accounts.byPhone(phone) != null) {
            return code("08");
        }
        if (!smsCodeMatches(phone, "APPRegister", request.param("vcode"))) {
            return code("07");
        }
        smsCodes.remove(phone + "/APPRegister");
        verifiedPhones.add(phone);
        return code("00");
    }

    private Response registerUser(Request request) {
        String phone = request.param("telnum");
        if (accounts.byPhone(phone) != null) {
            return code("08");
        }
        if (!verifiedPhones.remove(phone)) {
            return code("07");
        }
        Accounts.User user = accounts.register(phone, request.param("pwd"));
        Map<String, Object> answer = answer("00");
        answer.put("code", accounts.issueCode(user));
        return Response.json(answer);
    }

    private Response userInfo(Request request) {
        Accounts.User user = accounts.byAccessToken(request.param("access_token"));
        if (user == null) {
            return code("02");
        }
        Map<String, Object> answer = answer("00");
        answer.put("data", profile(user));
        return Response.json(answer);
    }

    /** The head image arrives as Base64 text; the answer's data names the stored image. */
    private Response uploadPhoto(Request request) {
        Accounts.User user = accounts.byAccessToken(request.param("access_token"));
        byte[] image = decode(request.param("headimg"));
        if (user == null || image == null || image.length == 0) {
            return code("01");
        }
        String name = user.userId + "_" + newToken().substring(0, 8);
        headImages.put(name, image);
        user.headimgurl = name;
        Map<String, Object> answer = answer("00");
        answer.put("data", name);
        return Response.json(answer);
    }

    private Response changeName(Request request) {
        Accounts.User user = accounts.byAccessToken(request.param("access_token"));
        if (user == null) {
            return code("02");
        }
        String nickname = request.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return code("01");
        }
        user.nickname = nickname;
        return code("00");
    }

    private Response changePassword(Request request) {
        Accounts.User user = accounts.byAccessToken(request.param("access_token"));
        if (user == null) {
            return code("02");
        }
        if (!user.password.equals(request.param("oldpwd"))) {
            return code("04");
        }
        user.password = request.param("pwd");
        return code("00");
    }

    /** Binds the QQ unionid to the shop token's user; an empty unionid unbinds. */
    private Response bindThirdParty(Request request) {
        Accounts.User user = accounts.byShopToken(request.param("access_token"));
        if (user == null) {
            return code("02");
        }
        if (!QQ_CHANNEL.equals(request.param("channel"))) {
            return code("01");
        }
        String unionid = request.param("unionid");
        if (unionid == null || unionid.isEmpty()) {
            user.qqUnionid = null;
            return code("00");
        }
        Accounts.User holder = byQqUnionid(unionid);
        if (holder != null && holder != user) {
            return code("09");
        }
        user.qqUnionid = unionid;
        return code("00");
    }

    private Accounts.User byQqUnionid(String unionid) {
        return unionid == null || unionid.isEmpty() ? null : accounts.byQqUnionid(unionid);
    }

    private static Map<String, Object> profile(Accounts.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.userId);
        data.put("nickname", user.nickname);
        data.put("headimgurl", user.headimgurl);
        data.put("telnum", user.phone);
        data.put("qq_bind_state", user.qqUnionid != null);
        data.put("wechat_bind_state", user.wechatBound);
        data.put("telNum_state", user.phone != null && !user.phone.isEmpty());
        return data;
    }

    private static byte[] decode(String base64) {
        try {
            return base64 == null ? null : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> answer(String code) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("response_code", code);
        return answer;
    }

    private static Response code(String code) {
        return Response.json(answer(code));
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
