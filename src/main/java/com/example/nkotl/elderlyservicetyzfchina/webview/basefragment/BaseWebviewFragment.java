package com.example.nkotl.elderlyservicetyzfchina.webview.basefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.webview.command.CommandsManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment holding one WebView: it loads the "url" argument through loadZip and lets the page
 * run the app's commands through the "webview" JavaScript bridge.
 */
public abstract class BaseWebviewFragment extends Fragment {

    protected WebView webView;
    /**
     * -1 means no "position" argument was given.
     */
    protected int position = -1;

    protected abstract void loadZip(String url);

    protected abstract int getLayoutRes();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Exposes this fragment's @JavascriptInterface methods to the page as window.webview.
        webView.addJavascriptInterface(this, "webview");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished(url);
            }
        });
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded and position stays -1.
        if (arguments != null) {
            position = arguments.getInt("position", -1);
            loadZip(arguments.getString("url"));
        }
        return view;
    }

    /**
     * Called after each page finishes loading; does nothing unless a subclass overrides it.
     */
    public void pageFinished(String url) {
    }

    /**
     * The page calls window.webview.takeNativeAction(name, jsonParams).
     */
    @JavascriptInterface
    public void takeNativeAction(String name, String jsonParams) {
        // A null string gives an empty map. Gson fills a raw HashMap, so JSON numbers come back as
        // Double.
        Map params = jsonParams == null ? new HashMap() : new Gson().fromJson(jsonParams, HashMap.class);
        // Bridge calls arrive on a WebView background thread; posting runs the command on the UI
        // thread. The command's result is dropped.
        webView.post(() -> CommandsManager.getInstance().execCommand(getContext(), name, params, result -> {
        }));
    }

    /**
     * Goes back in the page history; true when the key was used for that.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
