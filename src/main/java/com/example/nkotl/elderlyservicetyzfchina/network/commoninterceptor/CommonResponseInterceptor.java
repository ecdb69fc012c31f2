/*
 * Times each call and logs the response. It then takes a session from the Set-Cookie headers and
 * saves it into the preference slot that matches the request host and, for two of the slots, a
 * path prefix. A slot is written only while it is empty, so the first session saved stays until
 * the slot is emptied. CommonRequestInterceptor reads these slots back.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.commoninterceptor;

import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.utils.NikoyoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 从响应中保存各域名的登录session
 */
public class CommonResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The measured time covers the rest of the chain and the network call, since it brackets
        // proceed.
        long requestTime = System.currentTimeMillis();
        Request request = chain.request();
        Response response = chain.proceed(request);
        Log.d(TAG, "requestTime=" + (System.currentTimeMillis() - requestTime));

        Log.e(TAG, "CommonResponseInterceptor: " + response.toString());
        Log.e(TAG, "header: " + response.headers().names().toString());

        String session = NikoyoUtil.getSession(response.headers().values("Set-Cookie"));
        // The slot is picked by the request's host and path, never by other text of the URL.
        String host = request.url().host();
        String path = request.url().encodedPath();
        // Example: with an empty third slot, a request to the shop host at /mobile/login stores
        // the session, while /api/login stores nothing.
        if (TextUtil.isEmpty(PreferencesUtil.getString("login_one_session"))
                && host.equals("auth.elderlycare.example") && path.startsWith("/auth")) {
            PreferencesUtil.put("login_one_session", session);
        }
        // This slot checks no path, so any response from its host can fill it.
        if (TextUtil.isEmpty(PreferencesUtil.getString("login_two_session"))
                && host.equals("www.elderlycare.example")) {
            PreferencesUtil.put("login_two_session", session);
        }
        if (TextUtil.isEmpty(PreferencesUtil.getString("login_three_session"))
                && host.equals("shop.elderlycare.example") && path.startsWith("/mobile")) {
            PreferencesUtil.put("login_three_session", session);
        }
        return response;
    }
}
