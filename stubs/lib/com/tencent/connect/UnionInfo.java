/*
 * Stand-in for the QQ open SDK's (not served) unionid query. QQ is a sign-in service that is not
 * rebuilt here: the unionid is known only for a token that a test handed over with
 * Tencent.handAuthorization; any other token gets an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {

    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        String unionId = token == null || !token.isSessionValid() ? null : Tencent.unionIdOf(token.getAccessToken());
        if (unionId == null) {
            listener.onError(new UiError(100013, "access token is invalid", null));
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("client_id", token.getAppId());
            response.put("openid", token.getOpenId());
            response.put("unionid", unionId);
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
