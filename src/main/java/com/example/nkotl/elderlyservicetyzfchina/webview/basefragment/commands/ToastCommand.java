/*
 * Command named "showToast" that shows its "message" parameter as a short toast. String.valueOf
 * turns a missing message into the text "null".
 */
package com.example.nkotl.elderlyservicetyzfchina.webview.basefragment.commands;

import android.content.Context;
import android.widget.Toast;

import com.example.nkotl.elderlyservicetyzfchina.webview.command.Command;
import com.example.nkotl.elderlyservicetyzfchina.webview.command.ResultBack;

import java.util.Map;

public class ToastCommand implements Command {
    @Override
    public void exec(Context context, Map params, ResultBack back) {
        Toast.makeText(context, String.valueOf(params.get("message")), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String name() {
        return "showToast";
    }
}
