/*
 * Loads a customer's service information when the screen opens, lets the user edit it and uploads
 * it on confirm. The load runs on a plain background thread with a blocking OkHttp call, and each
 * outcome is sent as a Message whose what code (1 to 5) the main-looper handler turns into filled
 * fields or a toast. Editing the address goes through the presenter's three-level picker. The
 * presenter also keeps the city, street and region that the upload sends. The upload goes
 * presenter, then model, then back through the ServiceInfoView callbacks, which close the progress
 * dialog either way.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/setting/serviceInfo")
public class ServiceInfoActivity extends BaseActivity<ServiceInfoPresenter> implements ServiceInfoView {

    private ImageView ivBack;
    private TextView tvTitleName;
    private EditText editYourName;
    private EditText editObjectName;
    private EditText editObjectPhone;
    private LinearLayout llServiceAddress;
    private TextView tvServiceAddress;
    private EditText editDetailAddress;
    private Button btnInfoConfirm;
    /**
     * The editable fields whose soft keyboard is hidden before the address picker opens;
     * tvServiceAddress is left out because it is a TextView filled only by the picker or the
     * loaded data.
     */
    private List<View> views = new ArrayList<>();
    //用于判断页面跳转标识
    private String jumpLogo;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        // The launching intent must carry a "data" bundle holding the jump-logo key; the value
        // decides later whether confirm actually uploads.
        jumpLogo = bundle.getString(ConstUtils.JumpLogo_);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_titleName);
        editYourName = findViewById(R.id.edit_your_name);
        editObjectName = findViewById(R.id.edit_object_name);
        editObjectPhone = findViewById(R.id.edit_object_phone);
        llServiceAddress = findViewById(R.id.ll_service_address);
        tvServiceAddress = findViewById(R.id.tv_service_address);
        editDetailAddress = findViewById(R.id.edit_detail_address);
        btnInfoConfirm = findViewById(R.id.btn_info_confirm);
        tvTitleName.setText("天颐服务信息");
        views.add(editYourName);
        views.add(editObjectName);
        views.add(editObjectPhone);
        views.add(editDetailAddress);
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_service_info;
    }

    @Override
    protected ServiceInfoPresenter getPresenter() {
        return new ServiceInfoPresenter();
    }

    @Override
    protected void initData() {
        // getServiceInfo blocks on network I/O, so it runs off the main thread; it never touches
        // views and reports only through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发送请求获取服务对象信息
                getServiceInfo();
            }
        }).start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(view -> finish());
        llServiceAddress.setOnClickListener(view -> {
            hideSoftKeyboard(mContext, views);
            showPickerView();
        });
        btnInfoConfirm.setOnClickListener(view -> {
            //验证
            if (presenter.VerifyEmpty(getStringByUI(editYourName), getStringByUI(editObjectName), getStringByUI(editObjectPhone),
                    getStringByUI(tvServiceAddress), getStringByUI(editDetailAddress))) {
                showProDialog();
                //判断是从哪个页面跳转而来
                if(jumpLogo.equals(ConstUtils.NetAPI_BASE_URL_ONE)){
                    presenter.reqServiceObjectInfo(getStringByUI(editYourName), getStringByUI(editObjectName), getStringByUI(editObjectPhone),
                            getStringByUI(tvServiceAddress), getStringByUI(editDetailAddress));
                }
            }
        });
    }

    private void showPickerView() {
        // The picker writes the chosen text into tvServiceAddress and stores the three levels in
        // the presenter, which the upload then sends.
        presenter.showCityData(mContext, tvServiceAddress);

    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void serviceInfoSuccess(RespServiceInfoBean bean) {
        dismissProgDialog();
        // Shows the server's msg; the activity finishes only after the user dismisses this dialog.
        DialogUtils.showDialogMsg(mContext, "提示", bean.msg, "知道了", new OnDialogClickListener() {
            @Override
            public void onDialogClick(View view, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void getServiceInfoSuccess(RespServiceInfoBean bean) {
        // The presenter's reqServiceInfo result is only logged here; the fields are filled by
        // getServiceInfo and the handler instead.
        Log.e("获取服务人员信息",bean.getObj());
    }

    @Override
    public void error(Throwable e) {
        // Used for both network failures and server replies with success false, whose msg arrives
        // as the Throwable message.
        dismissProgDialog();
        ToastUtil.show(e.getMessage());
    }

    /**
     * Posts the saved "zf_token" and maps the result to a what code: 1 for a parsed customer, 2
     * for a server refusal with a message, 3 for an HTTP failure or bad JSON, 4 or 5 for an
     * IOException.
     */
    private void getServiceInfo() {
        Message message = new Message();
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody formBody=new FormBody.Builder().add("token", PreferencesUtil.getString("zf_token")).build();
            Request request = new Request.Builder().url(NetworkApi.serverUrl("https://www.service-portal.example/app/customerInfo_get.do")).post(formBody).build();
            // execute() is synchronous and would block the UI if called on the main thread.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseData = response.body().string();
                JSONObject jsonObject = new JSONObject(responseData);
                Log.e("服务人员",jsonObject.toString());
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                if (success) {
                    //接收到的其他数据
                    JSONObject customerInfo = jsonObject.getJSONObject("obj");
                    //获取天颐服务信息
                    String name = customerInfo.getString("name");
                    String equip_number = customerInfo.getString("equip_number");
                    //获取serviceCustomers中对象信息
                    JSONArray serviceCustomers = customerInfo.getJSONArray("serviceCustomers");
                    Gson gson = new GsonBuilder().create();
                    //存储并解析返回数据进行赋值
                    ReqServiceInfoBean serviceInfoBean = gson.fromJson(serviceCustomers.get(0).toString(), ReqServiceInfoBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",name);
                    bundle.putString("equip_number",equip_number);
                    // Passing the bean as a Serializable lets the handler cast it back on the main
                    // thread.
                    bundle.putSerializable("ReqServiceInfoBean",serviceInfoBean);
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    Bundle bundle = new Bundle();
                    // The server's missing-token message is replaced with a prompt to log in; any
                    // other msg is shown as it is.
                    if (msg.equals("token找不到")) {
                        bundle.putString("message", "请您登录后查询");
                    } else {
                        bundle.putString("message", msg);
                    }
                    message.setData(bundle);
                    message.what = 2;
                    handler.sendMessage(message);
                }
            } else {
                // A non-2xx HTTP status carries no bundle; the handler shows a generic failure
                // text for it.
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();
        } catch (IOException e) {
            // The IOException text decides the code: one containing "request failed" gives what 4
            // (request failed), anything else gives what 5 (check the network).
            if (e.toString().contains("request failed")) {
                message.what = 4;
                handler.sendMessage(message);
            } else {
                message.what = 5;
                handler.sendMessage(message);
            }
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            message.what = 3;
            handler.sendMessage(message);
        }
    }

    /**
     * Bound to the main looper, so every view change from the background load happens on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String name = data.getString("name");
                    String equip_number  = data.getString("equip_number");
                    ReqServiceInfoBean reqServiceInfoBean = (ReqServiceInfoBean) data.getSerializable("ReqServiceInfoBean");
                    editYourName.setText(name);
                    editObjectName.setText(reqServiceInfoBean.getName());
                    editObjectPhone.setText(reqServiceInfoBean.getPhone());
                    // The three parts are joined with no separator, unlike the picker's double
                    // spaces; VerifyEmpty only needs the text to be non-empty.
                    tvServiceAddress.setText(reqServiceInfoBean.getCity()+reqServiceInfoBean.getStreet()+reqServiceInfoBean.getRegion());
                    editDetailAddress.setText(reqServiceInfoBean.getAddress());
                    // Seeds the presenter with the area on file, so confirming without using the
                    // picker resends these same three values.
                    presenter.setArea(reqServiceInfoBean.getCity(), reqServiceInfoBean.getStreet(), reqServiceInfoBean.getRegion());
                    break;
                case 2://服务器返回的错误信息 错误代码
                    Bundle bundle = msg.getData();
                    String message = bundle.getString("message");
                    Toast.makeText(ServiceInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 3://获取服务信息失败
                    Toast.makeText(ServiceInfoActivity.this, "获取服务信息失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(ServiceInfoActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(ServiceInfoActivity.this, "网络异常，请检查您的网络\"", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
