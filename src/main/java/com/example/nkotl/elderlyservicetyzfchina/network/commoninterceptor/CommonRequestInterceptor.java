/*
 * Adds fixed os and appVersion headers to each outgoing request. It also attaches a saved login
 * session as the Cookie header, chosen by the request host from three preference slots that
 * CommonResponseInterceptor fills. It then logs the built request, its header names and any body
 * before passing it down the chain.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.commoninterceptor;

import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.INetworkRequiredInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Header添加公共参数
 */
public class CommonRequestInterceptor implements Interceptor {

    private static final String TAG = "CommonRequestInterceptor";

    /**
     * Supplies the version code sent as appVersion; intercept calls it on every request, so the
     * constructor needs a non-null instance.
     */
    private INetworkRequiredInfo requiredInfo;

    public CommonRequestInterceptor(INetworkRequiredInfo iNetworkRequiredInfo) {
        requiredInfo = iNetworkRequiredInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        // Only the request's host is matched, never the rest of the URL.
        String host = originalRequest.url().host();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.addHeader("os", "android");
        requestBuilder.addHeader("appVersion", requiredInfo.getAppVersionCode());
        // The slots are read afresh for each request rather than cached in a field.
        String loginOne = PreferencesUtil.getString("login_one_session");
        String loginTwo = PreferencesUtil.getString("login_two_session");
        // At most one Cookie header is added, because each host matches only one branch and an
        // empty slot adds none. For example, a request to the shop host with an empty third slot
        // goes out without a Cookie header.
        String loginThree = PreferencesUtil.getString("login_three_session");
        //按请求的域名带上对应的session
        if (!TextUtil.isEmpty(loginOne) && host.equals("auth.elderlycare.example")) {
            requestBuilder.addHeader("Cookie", loginOne);
        } else if (!TextUtil.isEmpty(loginTwo) && host.equals("www.elderlycare.example")) {
            requestBuilder.addHeader("Cookie", loginTwo);
        } else if (!TextUtil.isEmpty(loginThree) && host.equals("shop.elderlycare.example")) {
            requestBuilder.addHeader("Cookie", loginThree);
        }

        Request request = requestBuilder.build();

        Log.e(TAG, request.toString());
        Log.e(TAG, request.headers().names().toString());

        RequestBody body = request.body();
        if (body != null) {
            Log.e(TAG, "intercept: " + body.toString());
        }
        return chain.proceed(request);
    }
}
