/*
 * Shows a bottom-sheet payment chooser for one order and runs a WeChat or Alipay payment for it.
 * The constructor builds the dialog, registers the WeChat API and creates a handler. Row taps set
 * the shared channel field and the selected icon, and the pay button starts a worker thread that
 * posts pay_type and order_num to the shop's pay endpoint. A WeChat reply becomes a PayReq sent to
 * the WeChat app, while an Alipay reply's order string goes to PayTask on a second thread, whose
 * result map comes back through the handler. Success opens WXPayEntryActivity; closing the sheet
 * or any other Alipay outcome routes to the shopping order list unless the host already is an
 * order screen.
 */
package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Utils;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.alipay.PayResult;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.bean.AppDataRespBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.bean.RespWeChatPay;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.wxapi.WXPayEntryActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info.IndentInfoActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils
{
    /**
     * Form values for the pay_type field; the selected channel decides which one is posted.
     */
    private static final String AL_PAY_TYPE = "alpay";
    private static final String WX_PAY_TYPE = "zfwxpay";
    private static final String TAG = "PayUtil";
    public static final String ORDER_TABLE_POSITION = "order_table_position";
    public static final int ORDER_TABLE_NUM = 0;
    /**
     * Used for inflating, toasts, navigation and finishing, and cast to Activity on several paths,
     * so callers must pass an Activity.
     */
    private Context context;
    private IWXAPI iwxapi;
    private PayReq weChatReq;
    /**
     * Shown as given in tv_pay_amount; it is never parsed or sent to the server.
     */
    private String payAmount;
    private Dialog dialog;
    /**
     * Selected method as a string code: "1" for the WeChat row, "2" for the treasure row (Alipay)
     * and "3" for the union row. It starts at "1" to match the WeChat icon that initDialogContent
     * preselects.
     */
    private String channel = "1";
    private ImageView ivWechatPay;
    private ImageView ivTreasurePay;
    private ImageView ivUnionPay;
    /**
     * One Gson instance is shared by both pay branches on the worker thread.
     */
    private Gson gson = new GsonBuilder().create();
    /**
     * Sent as the order_num form field with every pay request.
     */
    private String order_num;

    /**
     * Builds the dialog, the WeChat API and the handler up front, so showPayDialog can be called
     * at once. It must run on a thread with a Looper because MyHandler is created inside.
     */
    public PayUtils(Context context, String amount, String order_num)
    {
        super();
        this.context = context;
        this.payAmount = amount;
        this.order_num = order_num;
        initPayDialog();
    }

    private void initPayDialog()
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View choicePayView = mLayoutInflater.inflate(R.layout.item_pop_choice_pay, null); //实例化一下布局生成的view
        dialog = new Dialog(context, R.style.DialogTheme);//实例化Dialog
        dialog.setContentView(choicePayView);//设置Dialog所显示的内容
        //Dialog相关设置
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animStyle);//设置对话框动画
        window.setGravity(Gravity.BOTTOM);//设置对话框的位置
        // Full screen width and content height, anchored to the bottom, so the dialog acts as a
        // bottom sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 设置窗口大小
        initDialogContent(choicePayView, dialog);
        //微信支付初始化
        iwxapi = WXAPIFactory.createWXAPI(context, ConstUtils.WECHATID, false); // 初始化一个WXAPI实例
        iwxapi.registerApp(ConstUtils.WECHATID); // 将应用的appId注册到微信
        // The no-argument Handler constructor binds to the calling thread's Looper. Alipay results
        // are therefore delivered on the thread that built PayUtils, normally the main thread,
        // where toasts and activity starts are allowed.
        mHandler = new MyHandler((Activity) context);
    }

    /**
     * Looks up the three method rows and the pay and close controls. It keeps the icon views in
     * fields for clearChoice and showPayDialog and routes all five clicks to one listener.
     */
    private void initDialogContent(View choicePayView, Dialog dialog)
    {
        RelativeLayout rlUnionPay = choicePayView.findViewById(R.id.rl_union_pay);
        RelativeLayout rlWechatPay = choicePayView.findViewById(R.id.rl_wechat_pay);
        RelativeLayout rlTreasurePay = choicePayView.findViewById(R.id.rl_treasure_pay);
        LinearLayout llChoicePay = choicePayView.findViewById(R.id.ll_choice_pay);
        ivUnionPay = rlUnionPay.findViewById(R.id.iv_union_pay);
        ivWechatPay = rlWechatPay.findViewById(R.id.iv_wechat_pay);
        // Preselected so the icons agree with the default channel "1".
        ivWechatPay.setSelected(true);
        ivTreasurePay = rlTreasurePay.findViewById(R.id.iv_treasure_pay);
        TextView tvPay = llChoicePay.findViewById(R.id.tv_pay);
        ImageView ivClose = llChoicePay.findViewById(R.id.iv_close);
        TextView tvPayAmount = llChoicePay.findViewById(R.id.tv_pay_amount);
        tvPayAmount.setText(payAmount);
        rlUnionPay.setOnClickListener(onPayClickListener);
        rlWechatPay.setOnClickListener(onPayClickListener);
        rlTreasurePay.setOnClickListener(onPayClickListener);
        tvPay.setOnClickListener(onPayClickListener);
        ivClose.setOnClickListener(onPayClickListener);
    }

    // 在主线程中显示提示
    private void showToast(final String text)
    {
        Utils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Row taps only change channel and the icons; nothing is sent until tv_pay is tapped.
     */
    private View.OnClickListener onPayClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.rl_union_pay:
                    // Clearing first leaves exactly one icon selected after any row tap.
                    clearChoice();
                    channel = "3";
                    ivUnionPay.setSelected(true);
                    break;
                case R.id.rl_treasure_pay:
                    clearChoice();
                    channel = "2";
                    ivTreasurePay.setSelected(true);
                    break;
                case R.id.rl_wechat_pay:
                    clearChoice();
                    channel = "1";
                    ivWechatPay.setSelected(true);
                    break;
                case R.id.tv_pay:
                    //支付请求
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // OkHttp execute() blocks, so this branch runs on the new thread, and
                            // its user feedback goes through showToast.
                            if ("1".equals(channel))
                            {
                                try
                                {
                                    OkHttpClient mOkHttpClient = new OkHttpClient();
                                    // 构建body中的内容--表单
                                    RequestBody requestBodyPost = new FormBody.Builder().add("pay_type", WX_PAY_TYPE).add("order_num", order_num).build();
                                    // 创建一个请求对象
                                    Request request = new Request.Builder().url(NetworkApi.serverUrl("https://shop.example/Mobile/Pay/pay")).post(requestBodyPost).build();
                                    //发送请求获取响应
                                    Response response = mOkHttpClient.newCall(request).execute();
                                    //判断请求是否成功
                                    if (response.isSuccessful())
                                    {
                                        //获取服务器返回的微信支付信息
                                        final String strResult = response.body().string();
                                        // Expected shape is {"success":1,"msg":...,"data":{...}}.
                                        // A missing success, msg or data key makes getInt,
                                        // getString or getJSONObject throw JSONException, which is
                                        // caught below with the same failure toast, so data is
                                        // required even when success is not 1.
                                        JSONObject jObject = new JSONObject(strResult);
                                        int code = jObject.getInt("success");
                                        String msg = jObject.getString("msg");
                                        JSONObject jsonData = jObject.getJSONObject("data");
                                        // The data object is serialized back to text so Gson can
                                        // map it onto RespWeChatPay.
                                        String data = jsonData.toString();
                                        if (1 == code)
                                        {
                                            RespWeChatPay respWeChatPay = gson.fromJson(data, RespWeChatPay.class);
                                            if (CheckUtils.isEmpty(respWeChatPay))
                                            {
                                                showToast("获取支付信息失败，请稍后再试!");
                                            }
                                            else
                                            {
                                                // Still on this worker thread; that method builds
                                                // and sends the WeChat request itself.
                                                payWXOrderRequestSuccess(respWeChatPay);
                                            }
                                        }
                                        else
                                        {
                                            showToast("获取支付信息失败，请稍后再试!");
                                        }
                                    }
                                    else
                                    {
                                        showToast("获取支付信息失败，请稍后再试!");
                                    }
                                    response.close();
                                }
                                catch (IOException e)
                                {
                                    // An exception whose text contains "request failed" gets the
                                    // retry message. Any other IOException, such as no connection,
                                    // gets the check-network message.
                                    if (e.toString().contains("request failed"))
                                    {
                                        showToast("网络请求失败，请稍后重试");
                                    }
                                    else
                                    {
                                        showToast("网络异常，请检查您的网络");
                                    }
                                    e.printStackTrace();
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    showToast("获取支付信息失败，请稍后再试!");
                                }
                            }
                            else if ("2".equals(channel))
                            {
                                // A reply that Gson cannot read, or one without a data field,
                                // is reported as a failure like the WeChat branch's.
                                try
                                {
                                    OkHttpClient mOkHttpClient = new OkHttpClient();
                                    // 构建body中的内容--表单
                                    RequestBody requestBodyPost = new FormBody.Builder().add("pay_type", AL_PAY_TYPE).add("order_num", order_num).build();
                                    // 创建一个请求对象
                                    Request request = new Request.Builder().url(NetworkApi.serverUrl("https://shop.example/Mobile/Pay/pay")).post(requestBodyPost).build();
                                    //发送请求获取响应
                                    Response response = mOkHttpClient.newCall(request).execute();
                                    //判断请求是否成功
                                    if (response.isSuccessful())
                                    {
                                        //获取服务器返回的支付宝支付信息
                                        final String strResult = response.body().string();
                                        // Unlike the WeChat branch, the whole body is mapped with
                                        // Gson, so a parse failure arrives as Gson's
                                        // JsonParseException, not org.json's JSONException.
                                        AppDataRespBean appDataRespBean = gson.fromJson(strResult, AppDataRespBean.class);
                                        int code = appDataRespBean.getSuccess();
                                        // The data field is passed to the Alipay SDK unchanged, as
                                        // its order info.
                                        String data = appDataRespBean.getData();
                                        Log.e("支付订单成功：", data + "------" + code);
                                        // Both tests must pass: success 1 with a data string goes
                                        // to payTreasureOrderRequestSuccess, while success 0, or a
                                        // null data, shows the failure toast.
                                        if ((1 == code) && data != null)
                                        {
                                            payTreasureOrderRequestSuccess(data);
                                        }
                                        else
                                        {
                                            showToast("获取支付信息失败，请稍后再试!");
                                        }
                                    }
                                    else
                                    {
                                        showToast("获取支付信息失败，请稍后再试!");
                                    }
                                    response.close();
                                }
                                catch (IOException e)
                                {
                                    if (e.toString().contains("request failed"))
                                    {
                                        showToast("网络请求失败，请稍后重试");
                                    }
                                    else
                                    {
                                        showToast("网络异常，请检查您的网络");
                                    }
                                    e.printStackTrace();
                                }
                                catch (JsonParseException e)
                                {
                                    e.printStackTrace();
                                    showToast("获取支付信息失败，请稍后再试!");
                                }
                            }
                            else if ("3".equals(channel))
                            {

                            }

                            // The channel is reset before the next opening, which then shows the
                            // WeChat icon selected again. This runs on the worker
                            // thread while dialog.dismiss() is called from off the UI thread.
                            channel = "1";
                            dialog.dismiss();
                        }
                    }).start();
                    break;
                // Closing the sheet counts as leaving payment. Unless the host is IndentActivity
                // or IndentInfoActivity, it opens the order list with indentName set and finishes
                // the host.
                case R.id.iv_close:
                    dialog.dismiss();
                    if (!(context instanceof IndentActivity || context instanceof IndentInfoActivity))
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("indentName", "购物订单");
                        NikoyoRouter.getInstance().jump("/shopping/indentActivity", bundle);
                        ((Activity) context).finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reuses the one dialog built in the constructor, so it can be shown again after a dismiss.
     * The nested conditional selects ivTreasurePay for "2", ivUnionPay for "3" and ivWechatPay for
     * anything else.
     */
    public void showPayDialog()
    {
        // The icons follow the channel, which every pay attempt puts back to WeChat.
        clearChoice();
        ("2".equals(channel) ? ivTreasurePay : "3".equals(channel) ? ivUnionPay : ivWechatPay).setSelected(true);
        dialog.show();
    }

    /**
     * Called from the pay worker thread. It copies the server's prepay fields into a PayReq, using
     * the app's own WECHATID rather than the server's appid, and sends it only when the WeChat app
     * is installed. Otherwise the toast is posted to the UI thread, since this thread cannot show
     * one.
     */
    public void payWXOrderRequestSuccess(RespWeChatPay weChatInfo)
    {
        weChatReq = new PayReq();
        weChatReq.appId = ConstUtils.WECHATID;
        weChatReq.prepayId = weChatInfo.getPrepayid();
        weChatReq.partnerId = weChatInfo.getPartnerid();
        weChatReq.packageValue = weChatInfo.getPackageValue();
        weChatReq.nonceStr = weChatInfo.getNoncestr();
        weChatReq.timeStamp = weChatInfo.getTimestamp();
        weChatReq.sign = weChatInfo.getSign();
        boolean wxAppInstalled = iwxapi.isWXAppInstalled();
        Log.e("这里是判断微信是否安装之类的：", wxAppInstalled + "");
        Log.e("getAppid", weChatInfo.getAppid());
        Log.e("getPackageValue", weChatInfo.getPackageValue());
        Log.e("sign", weChatInfo.getSign());

        if (wxAppInstalled)
        {
            iwxapi.sendReq(weChatReq);
        }
        else
        {
            Utils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(context, "您还没有安装微信App，请下载安装！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Does nothing for an order string that CheckUtils.isEmpty rejects. Otherwise PayTask.payV2
     * runs on a further thread, and its result map is sent to mHandler tagged SDK_PAY_FLAG, so the
     * result is handled on the handler's thread.
     */
    public void payTreasureOrderRequestSuccess(final String treasureInfo)
    {
        Log.e("支付订单goodlist--treasure", treasureInfo);
        if (!CheckUtils.isEmpty(treasureInfo))
        {
            Runnable payRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask((Activity) context);
                    Log.e("支付订单goodlist--payTask", alipay.toString());
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(treasureInfo, true);
                    Log.e("支付订单goodlist--result--", result + "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用支付接口
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Deselects all three icons; each caller then selects one, keeping a single selection visible.
     */
    private void clearChoice()
    {
        ivUnionPay.setSelected(false);
        ivWechatPay.setSelected(false);
        ivTreasurePay.setSelected(false);
    }

    /**
     * The what-code marking Alipay result messages; MyHandler ignores messages with any other
     * value.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Assigned in initPayDialog, before any pay thread can post to it.
     */
    private Handler mHandler;

    /**
     * Inner class, so it works on the outer context and dialog directly.
     */
    private class MyHandler extends Handler
    {
        private WeakReference<Activity> weakReference;

        public MyHandler(Activity activity)
        {
            weakReference = new WeakReference<Activity>(activity);
        }

        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // On success the host is replaced by WXPayEntryActivity and finished.
                        Intent intent = new Intent(context, WXPayEntryActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        Toast.makeText(context, "支付成功---跳转成功页", Toast.LENGTH_SHORT).show();
                    }
                    else if (TextUtils.equals(resultStatus, "6001"))
                    {
                        // Status 6001 and every other status except 9000 are handled the same way,
                        // as a tap on close: the sheet is dismissed and, outside the order
                        // screens, the order list opens and the host finishes.
                        dialog.dismiss();
                        if (!(context instanceof IndentActivity || context instanceof IndentInfoActivity))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("indentName", "购物订单");
                            NikoyoRouter.getInstance().jump("/shopping/indentActivity", bundle);
                            ((Activity) context).finish();
                        }
                    }
                    else
                    {
                        dialog.dismiss();
                        if (!(context instanceof IndentActivity || context instanceof IndentInfoActivity))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("indentName", "购物订单");
                            NikoyoRouter.getInstance().jump("/shopping/indentActivity", bundle);
                            ((Activity) context).finish();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
