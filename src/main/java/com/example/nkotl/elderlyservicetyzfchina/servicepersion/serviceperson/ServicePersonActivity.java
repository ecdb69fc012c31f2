/*
 * Shows one service worker's profile with a list of recommended workers, and lets the user book
 * the shown worker. initData reads ids from the intent's "data" bundle and starts one background
 * thread that fetches the detail and then the list through blocking OkHttp POSTs. Each request
 * ends by sending a Message to a main-looper Handler, whose what code picks the UI step, so views
 * are only touched on the main thread. Booking runs in two stages: the confirm dialog starts
 * checkServant on a new thread, and only when that finds a customer info record does the handler
 * start gotoApoint on another thread. The ids and beans are kept in fields shared between the main
 * thread and these worker threads.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceperson;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.ServicePersonListViewModel;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.adapter.ServicePersonAdapter;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean.ServicePersonShortBean;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean.ServicerPersonLongBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 服务人员详情及推荐列表
 */
@Route(path = "/servivepreson/servicepersoninfo")
public class ServicePersonActivity extends BaseActivity<ServicePersonListViewModel> implements View.OnClickListener {
    /**
     * Log tag for the Log.e calls that trace the intent ids, the customer check and the
     * appointment reply.
     */
    private String TAG ="ServicePersonActivity";

    private ImageView iv_back;
    private TextView tv_name, tv_year, tv_salary, tv_sex, tv_age, tv_nativePlace, tv_edu, tv_animal, tv_constellation,
            tv_info,tv_salary_unit;
    private ImageView iv_head;
    private ListView lv_servicer_list;
    /**
     * Set only by the handler: the detail bean on code 1, the list on code 6 and the customer info
     * bean on code 7.
     */
    private ServicerPersonLongBean servicerPersonLongBean;
    private ArrayList<ServicePersonShortBean> servicePersonShortBeanList;
    private ReqServiceInfoBean reqServiceInfoBean;
    /**
     * servicerId is the "id" posted for the detail, lastServicerId the "id" posted for the
     * recommendations, and serviceDetailsId goes to both the recommendation and appointment calls
     * and back to the list screen. servicePersonalId comes from the loaded detail.
     */
    private String servicerId,lastServicerId,serviceDetailsId,servicePersonalId;
    /**
     * Created in initData before the worker thread starts, because getServicerInfo and
     * getServicerList parse with it on that thread.
     */
    private Gson gson;
    private Button btn_reservation;
    /**
     * Binds the views from activity_service_person. Only the reservation button and the back arrow
     * get this activity as click listener, so onClick sees just those two ids.
     */
    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_year = findViewById(R.id.tv_year);
        tv_salary = findViewById(R.id.tv_salary);
        tv_salary_unit = findViewById(R.id.tv_salary_unit);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_nativePlace = findViewById(R.id.tv_nativePlace);
        tv_edu = findViewById(R.id.tv_edu);
        tv_animal = findViewById(R.id.tv_animal);
        tv_constellation = findViewById(R.id.tv_constellation);
        tv_info = findViewById(R.id.tv_info);
        lv_servicer_list = findViewById(R.id.lv_servicer_list);
        btn_reservation = findViewById(R.id.btn_reservation);

        btn_reservation.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Hands the base activity a new ServicePersonListViewModel each time it is asked.
     */
    @Override
    protected ServicePersonListViewModel getPresenter() {
        return new ServicePersonListViewModel();
    }

    /**
     * Layout id the base activity inflates; every findViewById in initView must exist in it.
     */
    @Override
    protected int getIdContentView() {
        return R.layout.activity_service_person;
    }

    @Override
    protected void initData() {
        // The activity must be started with a "data" bundle extra; without it getBundleExtra
        // returns null and these lines throw. Each value is later posted as a form field.
        servicerId = getIntent().getBundleExtra("data").getString("id");
        lastServicerId = getIntent().getBundleExtra("data").getString("lastServicerId");
        serviceDetailsId = getIntent().getBundleExtra("data").getString("serviceDetailsId");
        Log.e(TAG, servicerId+"::"+lastServicerId+"::"+serviceDetailsId );

        // Must be assigned before the thread below starts, since both requests parse JSON with it.
        gson = new Gson();
        // Network calls cannot run on the main thread, so both run here in sequence: the detail
        // request finishes and posts its message before the list request is sent. A failure in the
        // first does not stop the second.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getServicerInfo();
                getServicerList();
            }
        }).start();

    }

    /**
     * Runs on the main thread from handler code 1 and fills every profile view from
     * servicerPersonLongBean, which must already be set.
     */
    private void showServicerInfo() {
        // servicePersonalId is only set here, when message 1 arrives. gotoApoint posts it, so an
        // appointment made before the detail has loaded goes out with it empty.
        servicePersonalId = servicerPersonLongBean.getID();
        // An empty image path skips Glide, so the layout's own head image stays in place;
        // otherwise the path is appended to the server base before loading.
        if (!servicerPersonLongBean.getHeadImg().equals("")){
            Glide.with(this)
                    .load(NetworkApi.serverUrl("https://www.service-app.example/" + servicerPersonLongBean.getHeadImg()))
                    .into(iv_head);
        }

        tv_name.setText(servicerPersonLongBean.getName());
        tv_salary.setText(servicerPersonLongBean.getLowSalary());
        // Maps the salary type code to a unit: "1" gives per hour, "2" per visit and "3" per
        // month. Any other value leaves the unit text as the layout set it.
        String salaryType =servicerPersonLongBean.getSalaryType();
        if (salaryType.equals("1")){
            tv_salary_unit.setText("/小时");
        }else if (salaryType.equals("2")){
            tv_salary_unit.setText("/次");
        }else if (salaryType.equals("3")){
            tv_salary_unit.setText("/月");
        }
        // Sex, age, origin, education, zodiac and constellation all come from the nested basic
        // data object, which must be present in the reply.
        tv_sex.setText(servicerPersonLongBean.getBasicData().getSex());
        tv_age.setText(servicerPersonLongBean.getBasicData().getAge());
        tv_nativePlace.setText(servicerPersonLongBean.getBasicData().getNativePlace());
        tv_edu.setText(servicerPersonLongBean.getBasicData().getEducation());
        tv_animal.setText(servicerPersonLongBean.getBasicData().getAnimalZodiac());
        tv_constellation.setText(servicerPersonLongBean.getBasicData().getConstellation());
        tv_info.setText(servicerPersonLongBean.getIntroduce());
    }

    /**
     * Called from handler code 6; a new adapter is built over the freshly parsed list each time,
     * replacing the previous one.
     */
    private void showServicerList() {
        ServicePersonAdapter servicePersonAdapter = new ServicePersonAdapter(this, servicePersonShortBeanList);
        lv_servicer_list.setAdapter(servicePersonAdapter);

    }

    /**
     * Bound to the main looper, so messages sent from any worker thread are handled on the UI
     * thread, where views may be changed.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data;
            // Codes: 1 detail loaded, 2 server refusal text, 3 bad HTTP status or unreadable JSON,
            // 4 and 5 I/O failures, 6 list loaded, 7 customer check done, 8 appointment made.
            switch (msg.what) {
                case 1:
                    data = msg.getData();
                    servicerPersonLongBean = (ServicerPersonLongBean) data.getSerializable("servicerPersonLongBean");
                    showServicerInfo();
                    break;
                case 2:
                    data = msg.getData();
                    // The text was already swapped for a login prompt by the sender when the
                    // server reported a missing token.
                    String errorMessage = data.getString("message");
                    Toast.makeText(ServicePersonActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Generic failure toast shared by all four requests, so it does not say which
                    // request failed.
                    Toast.makeText(ServicePersonActivity.this, "获取服务信息失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(ServicePersonActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    // Code 5 covers every IOException whose text lacks "request failed", such as
                    // timeouts or no connection.
                    Toast.makeText(ServicePersonActivity.this, "网络异常，请检查您的网络\"", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    data = msg.getData();
                    // The list arrives as a Serializable and is cast back to its ArrayList type
                    // here.
                    servicePersonShortBeanList = (ArrayList<ServicePersonShortBean>) data.getSerializable("servicePersonShortBeanList");
                    showServicerList();
                    break;
                case 7:
                    data = msg.getData();
                    // Null when the check found no serviceCustomers entry; a non-null bean means
                    // the user has service info on record.
                    reqServiceInfoBean = (ReqServiceInfoBean) data.getSerializable("reqServiceInfoBean");
                    Log.e(TAG, "reqServiceInfoBean:"+reqServiceInfoBean);
                    // With info on record the appointment is posted on a new thread, since it is a
                    // blocking network call and this code runs on the main thread.
                    if (reqServiceInfoBean != null)
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            gotoApoint();
                        }
                    }).start();
                    else {
                        // Without info the user is asked to complete it first. Confirming
                        // dismisses the dialog and routes to the service info screen; cancelling
                        // only dismisses it, and no appointment is sent either way.
                        DialogUtils.showBtnDialogMsg(ServicePersonActivity.this, "是否现在补全信息？",
                                "以后再说", "去补全",
                                "为了能够更为精准的为您提供上门服务需要您补全相关信息，您也可以选择以后再补全信息。", true, new OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(View view, Dialog dialog) {
                                        switch (view.getId()) {
                                            case R.id.tv_double_confirm:
                                                dialog.dismiss();
                                               NikoyoRouter.getInstance().jump("/servicepersion/serviceinfo");
                                                break;
                                            case R.id.tv_double_cancel:
                                                dialog.dismiss();
                                                break;

                                        }

                                    }
                                });

                    }

                    break;
                case 8:
                    // Shown after the server accepted the appointment. The single button only
                    // dismisses the dialog; the activity stays open.
                    DialogUtils.showDialogMsg(ServicePersonActivity.this, "预约成功", "订单提交后10~30分钟内会有我们的客服人员电话确认，请注意接听", "知道了", new OnDialogClickListener() {
                        @Override
                        public void onDialogClick(View view, Dialog dialog) {
                            switch (view.getId()){
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 获取服务人员详情
     */
    private void getServicerInfo() {
        // One Message per call. Each caught outcome, whether success, refusal, bad status, I/O or
        // JSON error, sets its what code and sends it once.
        Message message = new Message();
        try {
            // A new client is built on every call and the request blocks the calling thread until
            // the reply arrives, so this must never run on the main thread.
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("token", PreferencesUtil.getString("zf_token"))
                    .add("id", servicerId)
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkApi.serverUrl("https://www.service-app.example/app/servicePersonal_get.do"))
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseData = response.body().string();
                JSONObject jsonObject = new JSONObject(responseData);
                // "msg" and "obj" are read before success is checked, so a reply lacking either
                // key throws JSONException and ends as code 3, even on a refusal.
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                String detailJson = jsonObject.getString("obj");
                if (success) {
                    // "obj" holds the detail as a JSON string, which Gson maps onto
                    // ServicerPersonLongBean before it is passed through the bundle.
                    ServicerPersonLongBean detail = gson.fromJson(detailJson, ServicerPersonLongBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("servicerPersonLongBean", detail);
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    Bundle bundle = new Bundle();
                    // The server's "token找不到" text is replaced by a login prompt; any other
                    // refusal text is shown to the user as it is.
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
                // A non-2xx status gives code 3 and the body is not read.
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();

        } catch (IOException e) {
            // I/O failures are split by the exception's text: "request failed" gives code 4,
            // anything else code 5.
            if (e.toString().contains("request failed")) {
                message.what = 4;
                handler.sendMessage(message);
            } else {
                message.what = 5;
                handler.sendMessage(message);
            }
            e.printStackTrace();
        } catch (JSONException e) {
            // A malformed body or a missing "success", "msg" or "obj" key lands here and is
            // reported as code 3.
            e.printStackTrace();
            message.what = 3;
            handler.sendMessage(message);
        }
    }

    /**
     * 获取推荐的服务人员列表
     */
    private void getServicerList() {
        // Same message flow as getServicerInfo, but it posts lastServicerId and serviceDetailsId
        // and ends with code 6 on success.
        Message message = new Message();
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("token", PreferencesUtil.getString("zf_token"))
                    .add("id", lastServicerId)
                    .add("serviceDetailsId", serviceDetailsId)
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkApi.serverUrl("https://www.service-app.example/app/servicePersonal_recommend.do"))
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();

            if (response.isSuccessful()) {
                String responseData = response.body().string();
                JSONObject jsonObject = new JSONObject(responseData);
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                String listJson = jsonObject.getString("obj");
                if (success) {
                    // The anonymous subclass keeps the generic ArrayList element type at runtime,
                    // so Gson builds ServicePersonShortBean items instead of maps.
                    TypeToken<ArrayList<ServicePersonShortBean>> listToken = new TypeToken<ArrayList<ServicePersonShortBean>>() {
                    };
                    // This local shadows the field; the field is only set when the handler
                    // receives code 6.
                    ArrayList<ServicePersonShortBean> servicePersonShortBeanList = gson.fromJson(listJson, listToken.getType());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("servicePersonShortBeanList", servicePersonShortBeanList);
                    message.setData(bundle);
                    message.what = 6;
                    handler.sendMessage(message);
                } else {
                    Bundle bundle = new Bundle();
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
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();

        } catch (IOException e) {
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
     * 检测服务信息是否存在
     */
    private void checkServant() {
        // Run on a worker thread after the user confirms the order dialog. It posts only the
        // stored token and reports the outcome as code 7 on success, or through the shared error
        // codes.
        Message message = new Message();
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("token", PreferencesUtil.getString("zf_token"))
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkApi.serverUrl("https://www.service-app.example/app/serviceCustomer_get.do"))
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseData = response.body().string();
                JSONObject jsonObject = new JSONObject(responseData);
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                // obj is a JSON object on success, unlike the other calls that read it as a string.
                // A refusal may carry no object, so it is read as null then.
                JSONObject customerInfo = jsonObject.optJSONObject("obj");
                Log.e(TAG, String.valueOf(customerInfo));
                if (success) {
                    // A reply with success true but without a "serviceCustomers" array throws
                    // JSONException and is reported as code 3.
                    JSONArray serviceCustomers = customerInfo.getJSONArray("serviceCustomers");
                    // Only the first entry of serviceCustomers is used. An empty array gives a null
                    // bean, so the user is offered to fill the info in.
                    ReqServiceInfoBean firstCustomer = serviceCustomers.length() == 0 ? null
                            : gson.fromJson(serviceCustomers.get(0).toString(), ReqServiceInfoBean.class);
                    Bundle bundle = new Bundle();
                    // putSerializable also accepts the null bean, and the handler reads it back as
                    // null to choose the fill-in dialog.
                    bundle.putSerializable("reqServiceInfoBean", firstCustomer);
                    message.setData(bundle);
                    message.what = 7;
                    handler.sendMessage(message);
                } else {
                    Bundle bundle = new Bundle();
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
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();
        } catch (IOException e) {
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
     * 提交预约
     */
    private void gotoApoint() {
        // Started by the handler only after code 7 carried a non-null customer bean; it posts the
        // stored token, the service id and the worker id, and reports code 8 on success.
        Message message = new Message();
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("token", PreferencesUtil.getString("zf_token"))
                    .add("serviceDetailsId", serviceDetailsId)
                    .add("servicePersonalId", servicePersonalId == null ? "" : servicePersonalId)
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkApi.serverUrl("https://www.service-app.example/app/workOrder_appoint.do"))
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseData = response.body().string();
                JSONObject jsonObject = new JSONObject(responseData);
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                // The returned object is only logged; the success dialog does not use it.
                String obj = jsonObject.getString("obj");
                Log.e(TAG, obj);
                if (success) {
                    message.what = 8;
                    handler.sendMessage(message);
                } else {
                    Bundle bundle = new Bundle();
                    if (msg.equals("token找不到")) {
                        bundle.putString("message", "请您登录后查询");
                    } else {
                        bundle.putString("message", msg);
                    }
                    message.setData(bundle);
                    // A refusal is shown as a toast through code 2, after the same missing token
                    // text swap as the other calls.
                    message.what = 2;
                    handler.sendMessage(message);
                }

            } else {
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();
        } catch (IOException e) {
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
     * Handles the two listeners set in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_reservation:
                // The confirm dialog shows the nickname and phone saved in preferences; the
                // builder returns the dialog and show() displays it.
                DialogUtils.createOrderDialog(this, "请确认预约信息", PreferencesUtil.getString("nickname"),
                        PreferencesUtil.getString("phone"), "取消", "确认", new OnDialogClickListener() {
                            @Override
                            public void onDialogClick(View view, Dialog dialog) {
                                switch (view.getId()) {
                                    case R.id.tv_order_cancel:
                                        dialog.dismiss();
                                        break;
                                    // Confirming starts the customer check on a new thread; the
                                    // appointment itself is only sent later, from handler code 7.
                                    case R.id.tv_order_confirm:
                                        dialog.dismiss();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkServant();
                                            }
                                        }).start();
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.iv_back:
                // Back does not just finish: it routes to the list screen and passes
                // serviceDetailsId under "body" so that screen can reload the same service.
                Bundle bundle = new Bundle();
                bundle.putString("body",serviceDetailsId);
                NikoyoRouter.getInstance().jump("/servivepreson/list", bundle);
                break;

        }
    }

    /**
     * Returns this activity as the Context the base class asks for.
     */
    @Override
    public Context context() {
        return this;
    }
}
