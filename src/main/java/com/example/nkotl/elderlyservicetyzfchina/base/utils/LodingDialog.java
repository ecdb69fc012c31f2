/*
 * Full-screen, title-less dialog that shows a spinning loading image. The constructor inflates the
 * layout and sizes the window once, and each call to show() then attaches a fresh endlessly
 * repeating rotation to the image. The Context passed in must be an Activity, because the width is
 * read from that Activity's display metrics.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.example.nkotl.elderlyservicetyzfchina.R;

public class LodingDialog extends Dialog {
    private Context context;
    private ImageView iv_loading;
    private ClipDrawable clipDrawable;
    public LodingDialog(Context context) {
        super(context, R.style.dialogNoDim);
        this.context = context;
        // Must run before setContentView in initCustomDialog, because Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initCustomDialog();
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so each call replaces the previous animation on the image with a new
        // one.
        setLoadingRotate();
    }

    public void initCustomDialog() {
        setContentView(R.layout.progressdialog_custom);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = Tools.getRealHeight(context);
        // The cast throws ClassCastException if the dialog was built with a non-Activity Context.
        params.width = Tools.getDisplayMetrics((Activity) context).widthPixels;

        getWindow().setAttributes(params);
        iv_loading = findViewById(R.id.iv_loading);
    }

    private void setLoadingRotate() {
        // Pivots at half the view's own width and height, so the image spins about its centre, one
        // full turn every 750 ms.
        RotateAnimation mAnimationStretch = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        //默认匀速旋转，一般都用这个
        mAnimationStretch.setInterpolator(new LinearInterpolator());
        //默认的旋转一周的时间
        mAnimationStretch.setDuration(750);
        mAnimationStretch.setRepeatCount(Animation.INFINITE);  //无限循环
        mAnimationStretch.setStartOffset(0);
        iv_loading.setAnimation(mAnimationStretch);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
