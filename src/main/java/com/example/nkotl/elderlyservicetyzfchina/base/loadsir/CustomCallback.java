/*
 * LoadSir state page that shows the custom layout.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.kingja.loadsir.callback.Callback;

public class CustomCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_custom;
    }

    @Override
    protected boolean onReloadEvent(final Context context, View view) {
        Toast.makeText(context.getApplicationContext(), "Hello buddy, how r u! :p", Toast.LENGTH_SHORT).show();
        view.findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context.getApplicationContext(), "It's your gift! :p", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

}
