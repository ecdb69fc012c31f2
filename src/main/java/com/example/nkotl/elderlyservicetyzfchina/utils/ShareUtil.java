/*
 * Shows a bottom-sheet share dialog and sends a link to WeChat chat, the WeChat timeline or QQ.
 * The constructor creates the Tencent QQ instance, builds the dialog and registers the WeChat API,
 * so showShareDialog only has to show it. Every tap dismisses the dialog first and then dispatches
 * on the tapped row. The WeChat rows call gotoShareData, which on a background thread downloads a
 * thumbnail, scales it, turns it into JPEG bytes and sends a webpage message with a scene chosen
 * by shareType. The QQ friend row calls shareToQQ, whose outcome is only logged by BaseUiListener.
 */
package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.net.URL;

public class ShareUtil
{
    private static final String TAG = "ShareUtil";
    /**
     * Inflates the dialog and is cast to Activity for the QQ share, so callers must pass an
     * Activity.
     */
    private Context context;
    private final Tencent mTencent;
    private Dialog dialog;
    /**
     * Both sides are set to this value, so a non-square source image is stretched to 150 by 150
     * pixels.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;

    public ShareUtil(Context context)
    {
        this.context = context;
        // Built with the application context, while the share call later takes the Activity.
        mTencent = Tencent.createInstance(ConstUtils.QQAPPID, this.context.getApplicationContext());
        initShareDialog();
    }

    private void initShareDialog()
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sharedView = mLayoutInflater.inflate(R.layout.pop_share_layout, null); //实例化一下布局生成的view
        dialog = new Dialog(context, R.style.DialogTheme);//实例化Dialog
        dialog.setContentView(sharedView);//设置Dialog所显示的内容
        //Dialog相关设置
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animStyle);//设置对话框动画
        window.setGravity(Gravity.BOTTOM);//设置对话框的位置
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 设置窗口大小
        // The listeners are attached before the WeChat API is created; neither click path runs
        // until the dialog is shown.
        initDialogContent(sharedView, dialog);
        //微信初始化
        api = WXAPIFactory.createWXAPI(context, ConstUtils.WECHATID, true);
        api.registerApp(ConstUtils.WECHATID);
    }

    private void initDialogContent(View sharedView, Dialog dialog)
    {
        LinearLayout llWxFriend = sharedView.findViewById(R.id.ll_wx_friend);
        LinearLayout llWxSpace = sharedView.findViewById(R.id.ll_wx_space);
        LinearLayout llQqFriend = sharedView.findViewById(R.id.ll_qq_friend);
        LinearLayout llQqSpace = sharedView.findViewById(R.id.ll_qq_space);
        TextView tvShareCancel = sharedView.findViewById(R.id.tv_share_cancel);
        llWxFriend.setOnClickListener(onSharedClickListener);
        llWxSpace.setOnClickListener(onSharedClickListener);
        llQqFriend.setOnClickListener(onSharedClickListener);
        llQqSpace.setOnClickListener(onSharedClickListener);
        tvShareCancel.setOnClickListener(onSharedClickListener);
    }

    private View.OnClickListener onSharedClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Dismissing before the switch closes the sheet for every tap, including cancel, which
            // has no case of its own.
            dialog.dismiss();
            switch (v.getId())
            {
                case R.id.ll_qq_friend:
                    shareQqFriend();
                    break;
                case R.id.ll_qq_space:
                    break;
                case R.id.ll_wx_friend:
                    gotoShareData(0);
                    break;
                case R.id.ll_wx_space:
                    gotoShareData(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Compresses to JPEG at quality 100. With needRecycle true, bmp is recycled after compressing,
     * so the caller must not touch it afterwards. A failure while closing the stream is only
     * printed, and the bytes are still returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle)
        {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try
        {
            output.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on a new thread because it opens a network stream, which Android rejects on the main
     * thread. Any failure, such as decodeStream returning null for an unreadable image and
     * createScaledBitmap then throwing, is caught and printed, and nothing is sent.
     */
    private void gotoShareData(final int shareType)
    {
        new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        String url = "https://shop.example/mobile";
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "示例APP";
                        Bitmap thumb = BitmapFactory.decodeStream(new URL(NetworkApi.serverUrl("https://mmbiz.qlogo.cn/mmbiz_png/hD3gIH9wGRxZg65SmqbROialVNGFBqApqb41yxo5mh21h4e7cyPR02KOckDgXAuM1hVkmnph0tfT2kTh4qHfr5w/0?wx_fmt=png")).openStream());
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        // The scaled bitmap is the same object when the size already fits.
                        if (thumbBmp != thumb)
                        {
                            thumb.recycle();
                        }
                        // thumbBmp is recycled inside bmpToByteArray because needRecycle is true.
                        msg.thumbData = bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds, as text, tags this request.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        /**
                         * 发送到聊天界面 — WXSceneSession
                         * 发送到朋友圈 — WXSceneTimeline
                         * 添加到微信收藏 — WXSceneFavorite
                         */
                        if (shareType == 0)
                        {
                            // shareType 0 sends to a chat and 1 to the timeline; any other value
                            // leaves scene unset before sending.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        }
                        else if (shareType == 1)
                        {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        //调用api接口发送数据到微信
                        api.sendReq(req);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }).start();
    }


    /**
     * Builds a default-type QQ share bundle and passes the context as an Activity, with
     * BaseUiListener receiving the result.
     */
    private void shareQqFriend()
    {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "要分享的标题");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "要分享的摘要");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.qq.com/news/1.html");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "测试应用222222");
        mTencent.shareToQQ((Activity) context, params, new BaseUiListener());
    }


    /**
     * Shows the dialog built in the constructor; it can be shown again after any tap dismisses it.
     */
    public void showShareDialog()
    {
        dialog.show();
    }

    /**
     * Each callback only writes a debug log, so share results never reach the UI.
     */
    private class BaseUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object response)
        {
            Log.d(TAG, "onComplete: 分享成功" + response);
        }

        @Override
        public void onError(UiError e)
        {
            Log.d(TAG, "onComplete: 分享失败" + e);
        }

        @Override
        public void onCancel()
        {
            Log.d(TAG, "onComplete: 取消分享");
        }
    }
}
