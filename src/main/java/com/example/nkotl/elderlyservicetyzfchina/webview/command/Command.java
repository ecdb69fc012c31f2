package com.example.nkotl.elderlyservicetyzfchina.webview.command;

import android.content.Context;

import java.util.Map;

/**
 * A command that a web page can run in the app, found by its name.
 */
public interface Command {
    void exec(Context context, Map params, ResultBack back);

    /**
     * The key the command is registered under; a second command with the same name replaces the
     * first.
     */
    String name();
}
