/*
 * Collects a served person's details from four text fields and an area picker, then saves them to
 * the server. When the save button is pressed, the presenter first checks the five values. If they
 * pass, a progress dialog is shown and a background thread builds the request bean, posts it with
 * OkHttp and parses the JSON reply. The outcome is handed to the main-thread handler as a numeric
 * code, and the handler either finishes the screen or shows a toast. The presenter callbacks
 * further down close the same dialog and report results through a dialog or a toast.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceinfo;

import android.app.Dialog;
import android.content.Context;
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
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.ServiceInfoPresenter;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.ServiceInfoView;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被服务人员信息页面-一级页面
 */
@Route(path = "/servicepersion/serviceinfo")
public class ServiceInfoOneActivity extends BaseActivity<ServiceInfoPresenter> implements ServiceInfoView {
    /**
     * Log tag used for every Log.e call in this class.
     */
    String TAG = "ServiceInfoOneActivity";
    private ImageView iv_back;
    private LinearLayout ll_section_one, ll_section_two;
    EditText et_your_name, et_servant_name, et_servant_tel, et_area_detail;
    TextView  tv_area;
    private LinearLayout ll_select_area;
    private Button btn_save;
    /**
     * Holds the four EditTexts that hideSoftKeyboard receives before the area picker opens; the
     * area TextView is not in the list.
     */
    private List<View> views = new ArrayList<>();

    @Override
    protected int getIdContentView() {
        return R.layout.activity_service_info_one;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        ll_section_one= findViewById(R.id.ll_section_one);
        ll_section_two= findViewById(R.id.ll_section_two);
        et_your_name = findViewById(R.id.et_your_name);
        et_servant_name = findViewById(R.id.et_servant_name);
        et_servant_tel = findViewById(R.id.et_servant_tel);
        tv_area = findViewById(R.id.tv_area);
        ll_select_area = findViewById(R.id.ll_select_area);
        et_area_detail = findViewById(R.id.et_area_detail);
        btn_save = findViewById(R.id.btn_save);
        // Filled here, after the views are found, so the area row's click handler can hide the
        // keyboard whichever field has focus.
        views.add(et_your_name);
        views.add(et_servant_name);
        views.add(et_servant_tel);
        views.add(et_area_detail);
    }

    @Override
    protected ServiceInfoPresenter getPresenter() {
        return new ServiceInfoPresenter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_back.setOnClickListener(v -> {
            finish();
        });
        ll_select_area.setOnClickListener(v -> {
            // The keyboard is hidden first so it does not cover the picker.
            hideSoftKeyboard(mContext, views);
            showPickerView();
        });
        btn_save.setOnClickListener(v -> {
            // Only a true result from VerifyEmpty starts the save; otherwise this handler does
            // nothing more.
            if (presenter.VerifyEmpty(getStringByUI(et_your_name), getStringByUI(et_servant_name),
                    getStringByUI(et_servant_tel),
                    getStringByUI(tv_area), getStringByUI(et_area_detail))) {
                // The dialog is shown on the UI thread before the worker starts, and the handler
                // closes it when gotoSave posts its result.
                showProDialog();
                // gotoSave uses OkHttp's blocking execute(), so it has to run off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReqServiceInfoBean reqServiceInfoBean = presenter.getReqServiceObjectInfo(
                                getStringByUI(et_your_name),
                                getStringByUI(et_servant_name),
                                getStringByUI(et_servant_tel),
                                getStringByUI(tv_area),
                                getStringByUI(et_area_detail));
                        Log.e(TAG,"reqServiceInfoBean:"+reqServiceInfoBean.toString());
                        // The servant name is sent twice: as its own form field and inside the
                        // serialized bean.
                        gotoSave(getStringByUI(et_servant_name),reqServiceInfoBean);
                    }
                }).start();

            }
        });
    }

    /**
     * 选择地址的滚动弹出框
     */
    private void showPickerView() {
        presenter.showCityData(mContext, tv_area);
    }

    /**
     * 提交护理服务对象基本信息
     * @param name 服务对象名字
     * @param reqServiceInfoBean 提交的服务对象信息
     */
    final void gotoSave(String name,ReqServiceInfoBean reqServiceInfoBean) {
        // Gson serializes the bean to a JSON string, which becomes the serviceCustomer form field.
        String param = new Gson().toJson(reqServiceInfoBean);
        Log.e(TAG, "toJson:" + param);
        // One Message per call: each handled branch below sets its what code and sends it once.
        Message message = new Message();
        try {
            OkHttpClient client = new OkHttpClient();
            // Form fields: the token stored under the preference key zf_token, the name, and the
            // JSON bean.
            FormBody formBody = new FormBody.Builder()
                    .add("token", PreferencesUtil.getString("zf_token"))
                    .add("name", name)
                    .add("serviceCustomer", param)
                    .build();
            Request request = new Request.Builder().url(NetworkApi.serverUrl("https://www.service-host.example/app/customerInfo_save.do"))
                    .post(formBody)
                    .build();
            // Blocks this worker thread until the server replies or an IOException is thrown.
            Response response = client.newCall(request).execute();
            // isSuccessful is true only for HTTP 2xx; any other status is reported as code 3.
            if (response.isSuccessful()) {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // getBoolean and getString throw JSONException when a key is missing, which ends
                // in code 3. obj is read only so it can be logged.
                boolean isSuccess = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                String obj = jsonObject.getString("obj");
                Log.e(TAG, "obj:" + obj);
                if (isSuccess) {
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    Bundle data = new Bundle();
                    // One specific server message is replaced with a prompt to log in; any other
                    // message is shown to the user unchanged.
                    if(msg.equals("token找不到")){
                        data.putString("message", "请您登录后查询");
                    }else{
                        data.putString("message", msg);
                    }
                    message.setData(data);
                    message.what = 2;
                    handler.sendMessage(message);
                }
            } else {
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();
        } catch (IOException e) {
            // The IOException is sorted by its text: when it contains "request failed" the code is
            // 4, otherwise it is 5.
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
     * The handler is bound to the main looper so finish() and the toasts run on the UI thread. It
     * closes the save's progress dialog, handles codes 1 to 5, and it ignores any other code.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgDialog();
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                case 2:
                    // Reads the text that gotoSave put under the "message" key for an unsuccessful
                    // reply.
                    String message = msg.getData().getString("message");
                    Toast.makeText(ServiceInfoOneActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(ServiceInfoOneActivity.this, "获取服务信息失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(ServiceInfoOneActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(ServiceInfoOneActivity.this, "网络异常，请检查您的网络\"", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Presenter callback: the server's msg is shown in a dialog, and the screen finishes only
     * after its button is tapped.
     */
    @Override
    public void serviceInfoSuccess(RespServiceInfoBean respServiceInfoBean) {
        dismissProgDialog();
        DialogUtils.showDialogMsg(mContext, "提示", respServiceInfoBean.msg, "知道了",
                new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Presenter callback that only logs the returned obj string.
     */
    @Override
    public void getServiceInfoSuccess(RespServiceInfoBean respServiceInfoBean) {
        Log.e("获取服务人员信息", respServiceInfoBean.getObj());
    }

    /**
     * Presenter failure callback: closes the progress dialog and shows the throwable's message as
     * a toast.
     */
    @Override
    public void error(Throwable e) {
        dismissProgDialog();
        ToastUtil.show(e.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
