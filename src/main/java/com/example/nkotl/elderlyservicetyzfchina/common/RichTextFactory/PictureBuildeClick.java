/*
 * Sets a listener that, on tap, asks NikoyoRouter to open the given URL in a web view, passing an
 * empty string as the second argument. This replaces any click listener already on the view.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import android.content.Context;
import android.view.View;

import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

/**
 * Description: 图片事件
 */

public class PictureBuildeClick implements BuildClick {
    @Override
    public void viewClick(View view, String url, Context context) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoyoRouter.getInstance().jumpWebView(context, "", url);
            }
        });
    }
}
