/*
 * Web fragment that builds its argument bundle and, when asked, writes a header map into WebView
 * cookies for the URL at creation time. Loading is a direct loadUrl on the base class's webView.
 */
package com.example.nkotl.elderlyservicetyzfchina.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.webview.basefragment.BaseWebviewFragment;

import java.util.HashMap;
import java.util.Map;

public class WebviewFragment extends BaseWebviewFragment {

    /**
     * Cookies are synced only when the flag is true and params is non-null. The sync runs during
     * this call, before the fragment is attached or loads anything.
     */
    public static WebviewFragment newInstance(String url, HashMap<String, String> params, boolean isSyncCookie) {
        WebviewFragment result = new WebviewFragment();
        Bundle bundle = getBundle(url, params);
        result.setArguments(bundle);
        if (isSyncCookie) {
            if (params != null) {
                syncCookie(url, params);
            }
        }
        return result;
    }


    /**
     * Each entry becomes one cookie string, for example {"token":"abc"} gives "token=abc" set for
     * url. Returns true if any cookie is stored for url afterwards, including cookies that were
     * already there.
     */
    public static boolean syncCookie(String url, Map<String, String> params) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String key : params.keySet()) {
            String value = params.get(key);
            String keyValue = new StringBuilder(key).append("=").append(value).toString();
            cookieManager.setCookie(url, keyValue);
        }
        String cookieStr = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(cookieStr);
    }

    public static Bundle getBundle(String url, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Stored under "account_header", the key the base fragment is expected to read; a null map
        // is stored as is.
        bundle.putSerializable("account_header", params);
        return bundle;
    }

    @Override
    protected void loadZip(String url) {
        Log.e("tag---------",url);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_common_webview;
    }

}
