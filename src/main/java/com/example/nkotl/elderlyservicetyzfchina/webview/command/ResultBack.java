package com.example.nkotl.elderlyservicetyzfchina.webview.command;

/**
 * Where a command can send its result back to the page.
 */
public interface ResultBack {
    /**
     * Called with the command's result; the web bridge ignores it.
     */
    void onResult(String result);
}
