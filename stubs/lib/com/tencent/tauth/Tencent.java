/*
 * Stand-in for the QQ open SDK's (not served) Tencent entry point. QQ is a sign-in service that is
 * not rebuilt here: login signs nobody in and reports an error to the listener, unless a test has
 * handed over an authorization with handAuthorization. Then login opens the (absent) QQ
 * authorization screen for a result under Constants.REQUEST_LOGIN, whose returned intent carries
 * the authorization; onActivityResultData / handleLoginData hand it to the listener as QQ does
 * (openid, access_token, expires_in). A share to QQ needs the QQ app, which is not here: it
 * reports an error to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tencent {

    /** The action of the QQ authorization screen that login starts. */
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    /** Extra of the authorization screen's result: the JSON answer. */
    public static final String KEY_RESPONSE = "key_response";

    private static JSONObject handedAuthorization;
    private static final Map<String, String> unionIds = new ConcurrentHashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * A test's own call: the next login is authorized as this QQ user (the unionid is what
     * UnionInfo answers for the access token).
     */
    public static synchronized void handAuthorization(String openId, String accessToken, String expiresIn, String unionId) {
        try {
            JSONObject authorization = new JSONObject();
            authorization.put("ret", 0);
            authorization.put("openid", openId);
            authorization.put("access_token", accessToken);
            authorization.put("expires_in", expiresIn);
            handedAuthorization = authorization;
            unionIds.put(accessToken, unionId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The unionid of a handed-over access token, or null. */
    public static String unionIdOf(String accessToken) {
        return accessToken == null ? null : unionIds.get(accessToken);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject authorization;
        synchronized (Tencent.class) {
            authorization = handedAuthorization;
            handedAuthorization = null;
        }
        if (authorization == null) {
            listener.onError(new UiError(-6, "QQ is not available", "no authorization was given"));
            return -1;
        }
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("scope", scope);
        intent.putExtra(KEY_RESPONSE, authorization.toString());
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        return 0;
    }

    /** Hands a login result to the listener; false when the result is not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            deliver(data, listener);
        }
        return true;
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        deliver(data, listener);
    }

    private static void deliver(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-6, "no login result", null));
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
        }
    }

    /**
     * Shares params to a QQ friend through the QQ app; with no QQ app the listener gets an error.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", params.getString("title")));
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }
}
