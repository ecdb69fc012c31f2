/*
 * Shows a list of service staff for one service detail id passed in by the previous screen, with a
 * filter panel (sex, education, zodiac animal, constellation) and sort controls above the list.
 * Each request runs on its own background thread as a blocking OkHttp form POST. Results go back
 * to the main-looper handler as a Message with a numeric code, and the handler either builds or
 * extends the list or shows a toast. The first page comes from getServiceList and further pages
 * from loadMoreData, which pages by the last item's ID. Filter choices live in three string lists
 * and reqServicePerson, and the commit button sends the first-page request again.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.adapter.ServicePersonAdapter;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean.ReqServicePerson;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean.ServicePersonShortBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/servivepreson/list")
public class ServicePersonListActivity extends BaseActivity<ServicePersonListViewModel> implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used for the response bodies and request state written to the error log.
     */
    private String TAG = "ServicePersonListActivity";
    /**
     * Holds the current filter: service detail id, sex code and the three code lists. The request
     * builders read the id and sex from here.
     */
    private ReqServicePerson reqServicePerson;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lv_service_person;
    /**
     * Id received from the previous screen. Commit copies it back into reqServicePerson before
     * each filtered request.
     */
    private String serviceDetailsId;
    /**
     * Selected filter codes sent as repeated form fields. Education codes are (index+1)*10 and
     * animal and constellation codes are index+1, so the third education button gives "30" and the
     * first animal button gives "1".
     */
    private ArrayList<String> educationArr, animalZodiacArr, constellationArr;
    private ImageView iv_back, iv_fee_up_down, iv_fee_down, iv_fee_up, iv_check_comprehensive, iv_check_experience;
    /**
     * One Gson instance, reused by both request methods on their worker threads to parse the "obj"
     * list.
     */
    private Gson gson;
    private LinearLayout ll_recommend, ll_fee, ll_screen, ll_noclick_1, ll_noclick_2,
            ll_recommend_select_list, ll_check_comprehensive, ll_check_experience, ll_screen_list;
    private TextView tv_recommend_text, tv_check_comprehensive, tv_check_experience, tv_sex_male, tv_sex_female, tv_reset, tv_commit;
    private ServicePersonAdapter servicePersonAdapter;
    /**
     * List currently shown by the adapter. It is written on the main thread by the handler and
     * read on worker threads by loadMoreData, which pages from its last element.
     */
    private ArrayList<ServicePersonShortBean> servicePersonShortBeanList;
    @Override
    protected int getIdContentView() {
        // Layout resource the base activity inflates. It must contain every id looked up in
        // initView, including tv_edu_1..7, tv_animal_1..12 and tv_constellation_1..12.
        return R.layout.activity_service_person_list;
    }

    @Override
    protected void initView() {

        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        lv_service_person = findViewById(R.id.lv_service_person);
        iv_back = findViewById(R.id.iv_back);
        ll_recommend = findViewById(R.id.ll_recommend);
        ll_fee = findViewById(R.id.ll_fee);
        ll_screen = findViewById(R.id.ll_screen);
        ll_noclick_1 = findViewById(R.id.ll_noclick_1);
        ll_noclick_2 = findViewById(R.id.ll_noclick_2);
        ll_recommend_select_list = findViewById(R.id.ll_recommend_select_list);
        tv_recommend_text = findViewById(R.id.tv_recommend_text);
        ll_check_comprehensive = findViewById(R.id.ll_check_comprehensive);
        iv_check_comprehensive = findViewById(R.id.iv_check_comprehensive);
        tv_check_comprehensive = findViewById(R.id.tv_check_comprehensive);
        ll_check_experience = findViewById(R.id.ll_check_experience);
        iv_check_experience = findViewById(R.id.iv_check_experience);
        tv_check_experience = findViewById(R.id.tv_check_experience);
        iv_fee_up_down = findViewById(R.id.iv_fee_up_down);
        iv_fee_down = findViewById(R.id.iv_fee_down);
        iv_fee_up = findViewById(R.id.iv_fee_up);
        ll_screen_list = findViewById(R.id.ll_screen_list);
        tv_sex_male = findViewById(R.id.tv_sex_male);
        tv_sex_female = findViewById(R.id.tv_sex_female);
        tv_reset = findViewById(R.id.tv_reset);
        tv_commit = findViewById(R.id.tv_commit);

        // The two "noclick" areas are the regions outside the sort drop-down and the filter panel,
        // and clicking them hides that panel in onClick.
        ll_noclick_1.setOnClickListener(this);
        ll_noclick_2.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_recommend.setOnClickListener(this);
        ll_fee.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        ll_check_comprehensive.setOnClickListener(this);
        ll_check_experience.setOnClickListener(this);
        tv_sex_male.setOnClickListener(this);
        tv_sex_female.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        // Education buttons are found by building the id name at run time, tv_edu_1 to tv_edu_7,
        // so the loop bound must match both the layout and the size of tvEdus. getIdentifier
        // returns 0 for a missing name, findViewById then returns null, and setOnClickListener
        // would throw.
        for (int i = 0; i < 7; i++) {
            int id = getResources().getIdentifier("tv_edu_" + (i + 1), "id", getPackageName());//查找控件
            tvEdus[i] = findViewById(id);
            final int index = i;
            tvEdus[i].setOnClickListener(new View.OnClickListener() {//利用分支语句保证点击后颜色会变化
                @Override
                public void onClick(View v) {
                    // Selection state is kept only in the text color: orange (color_ff7804) means
                    // selected. A click either turns the button grey and removes its code, or
                    // turns it orange and adds its code.
                    if (tvEdus[index].getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                        tvEdus[index].setTextColor(getResources().getColor(R.color.color_66625e));
                        tvEdus[index].setBackgroundResource(R.drawable.service_item_background);
                        // removeAll with a singleton drops every copy of the code, so duplicates
                        // added by an earlier commit are cleared too. For example, index 1 removes
                        // every "20".
                        educationArr.removeAll(Collections.singleton((index + 1) * 10 + ""));
                    } else {
                        tvEdus[index].setTextColor(getResources().getColor(R.color.color_ff7804));
                        tvEdus[index].setBackgroundResource(R.drawable.service_item_selected);
                        educationArr.add((index + 1) * 10 + "");
                    }
                }
            });
        }

        // Same toggle scheme for the twelve zodiac animal buttons, with codes "1" to "12" and no
        // scaling.
        for (int i = 0; i < 12; i++) {
            int id = getResources().getIdentifier("tv_animal_" + (i + 1), "id", getPackageName());//查找控件
            tvAnimals[i] = findViewById(id);
            final int index = i;
            tvAnimals[i].setOnClickListener(new View.OnClickListener() {//利用分支语句保证点击后颜色会变化
                @Override
                public void onClick(View v) {
                    if (tvAnimals[index].getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                        tvAnimals[index].setTextColor(getResources().getColor(R.color.color_66625e));
                        tvAnimals[index].setBackgroundResource(R.drawable.service_item_background);
                        animalZodiacArr.removeAll(Collections.singleton((index + 1) + ""));
                    } else {
                        tvAnimals[index].setTextColor(getResources().getColor(R.color.color_ff7804));
                        tvAnimals[index].setBackgroundResource(R.drawable.service_item_selected);
                        animalZodiacArr.add((index + 1) + "");
                    }

                }
            });
        }

        // Same toggle scheme for the twelve constellation buttons, with codes "1" to "12".
        for (int i = 0; i < 12; i++) {
            int id = getResources().getIdentifier("tv_constellation_" + (i + 1), "id", getPackageName());//查找控件
            tvConstellations[i] = findViewById(id);
            final int index = i;
            tvConstellations[i].setOnClickListener(new View.OnClickListener() {//利用分支语句保证点击后颜色会变化
                @Override
                public void onClick(View v) {
                    if (tvConstellations[index].getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                        tvConstellations[index].setTextColor(getResources().getColor(R.color.color_66625e));
                        tvConstellations[index].setBackgroundResource(R.drawable.service_item_background);
                        constellationArr.removeAll(Collections.singleton((index + 1) + ""));
                    } else {
                        tvConstellations[index].setTextColor(getResources().getColor(R.color.color_ff7804));
                        tvConstellations[index].setBackgroundResource(R.drawable.service_item_selected);
                        constellationArr.add((index + 1) + "");
                    }

                }
            });
        }
    }

    @Override
    protected ServicePersonListViewModel getPresenter() {//这里是为父类提供获取ViewModel的方法
        // Called by the base activity to obtain its ViewModel. A new instance is created on each
        // call.
        return new ServicePersonListViewModel();
    }

    @Override
    protected void initData() {

        // Requires the launching intent to carry a Bundle extra "data" that holds a string "body".
        // getBundleExtra returns null when the extra is absent, and this line would then throw.
        serviceDetailsId = getIntent().getBundleExtra("data").getString("body");//获取传值
        reqServicePerson = new ReqServicePerson();
        reqServicePerson.setServiceDetailsId(serviceDetailsId);
        // Empty string means no sex filter, "0" means male and "1" means female. These are the
        // only values onClick sets.
        reqServicePerson.setSex("");//""-默认 0-男 1-女
        reqServicePerson.setEducationArr(educationArr);
        reqServicePerson.setAnimalZodiacArr(animalZodiacArr);
        reqServicePerson.setConstellationArr(constellationArr);
        gson = new Gson();

        // The filter lists are created before the first request thread starts, so getServiceList
        // sends no filter fields on the first load.
        educationArr= new ArrayList<>();
        animalZodiacArr= new ArrayList<>();
        constellationArr= new ArrayList<>();

        // The first page is fetched off the main thread because getServiceList blocks on a
        // synchronous network call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getServiceList();//请求服务列表数据
            }
        }).start();

        //添加下拉刷新控件
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);//设置刷新圆圈大小
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        // This call sets the colors that are finally used, replacing the ones set on the line
        // above.
        swipeRefreshLayout.setColorSchemeResources(R.color.color_ff8d85, R.color.color_93caea, R.color.color_93caaa);//设置刷新动画的颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.color_F2F2F2);//设置刷新动画的背景颜色
        // The activity is the refresh listener, so a pull gesture calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);//添加刷新监听

        //listView的滚动监听
        lv_service_person.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only once scrolling has stopped and the last visible row is the
                // last loaded item. For example, with 10 items loaded, getLastVisiblePosition must
                // be 9.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The null check covers the time before the first page has arrived.
                    if (servicePersonShortBeanList != null
                            && lv_service_person.getLastVisiblePosition() == servicePersonShortBeanList.size() - 1) {
                        //加载更多

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreData();//获取下一拉列表
                            }
                        }).start();

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });


    }

    /**
     * Builds a new adapter around the current list and attaches it. Later pages reuse this adapter
     * by appending to the same list.
     */
    private void showServicerList() {
        //封装数据、源
          servicePersonAdapter = new ServicePersonAdapter(this, servicePersonShortBeanList);
        // 链接数据和listView
        lv_service_person.setAdapter(servicePersonAdapter);
    }

    /**
     * 下拉刷新调用的方法
     */
    @Override
    public void onRefresh() {
        // The refresh gesture does not request data. It only lets the spinner show and then stops
        // it.
        Log.e("test", "===是否==正在刷新中====" + swipeRefreshLayout.isRefreshing());
        // A Handler created here is bound to the current thread's looper, which is the main thread
        // in this callback. The delayed runnable can therefore touch the view.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        // The spinner is turned off 3000 ms after the pull, whether or not anything changed.
        handler.postDelayed(r, 3000);//3秒后停止刷新
    }

    /**
     * 获取服务人员的List
     */
    private void getServiceList() {
        // A single Message carries the result code and payload to the main-looper handler for
        // every outcome of this request.
        Message message = new Message();
        try {
            OkHttpClient client = new OkHttpClient();//创建网络请求客户端

            FormBody.Builder builder = new FormBody.Builder();
            // The session token is read from stored preferences and sent with each request.
            builder.add("token", PreferencesUtil.getString("zf_token"));
            builder.add("serviceDetailsId", reqServicePerson.getServiceDetailsId());
            // Sends the current sex code, or an empty string when no sex filter is set.
            builder.add("sex", (!reqServicePerson.getSex().equals("")) ? reqServicePerson.getSex() : "");//""-默认 0-男 1-女

            // Each selected code is added as its own repeated form field with the same name. An
            // empty list adds no field at all.
            if (!(educationArr == null)) {
                for (String education : educationArr) {
                    builder.add("educationArr", education);
                }
            }
            if (!(animalZodiacArr == null)) {
                for (String animal : animalZodiacArr) {
                    builder.add("animalZodiacArr", animal);
                }
            }
            if (!(constellationArr == null)) {
                for (String constellation : constellationArr) {
                    builder.add("constellationArr", constellation);
                }
            }
            RequestBody formBody = builder.build();//把之前添加的东西传递进去
            Request.Builder requestBuilder = new Request.Builder();//创建请求的对象
            String url = NetworkApi.serverUrl("https://www.elder-care.example/app/servicePersonal_find.do");
            Request request = requestBuilder.url(url).post(formBody).build();//构建POST请求

            // execute() blocks until the response arrives, which is why every caller runs this
            // method on a new Thread.
            Response response = client.newCall(request).execute();

            // Only HTTP 2xx responses are parsed. Any other status reports code 3.
            if (response.isSuccessful()) {//获取返回数据是否成功
                String jsondata = response.body().string();

                // The body must be a JSON object with "success", "msg" and "obj" keys. A missing
                // key throws JSONException and also ends as code 3.
                JSONObject jsonObject = new JSONObject(jsondata);
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                String listJson = jsonObject.getString("obj");
                Log.e(TAG, listJson);

                if (success) {
                    //需要传递的数据
                    Type listType = new TypeToken<ArrayList<ServicePersonShortBean>>() {
                    }.getType();
                    // "obj" is expected to be a JSON array of short person records, parsed into an
                    // ArrayList so that it can travel in the Bundle as a Serializable.
                    ArrayList<ServicePersonShortBean> servicePersonShortBeanList = gson.fromJson(listJson, listType);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("servicePersonShortBeanList", servicePersonShortBeanList);

                    message.setData(bundle);
                    // Code 1 tells the handler to replace the whole list and rebuild the adapter.
                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    Bundle bundle = new Bundle();
                    // When the server reports that the token was not found, that message is
                    // replaced with a prompt to log in first. Other server messages are shown
                    // unchanged.
                    if (msg.equals("token找不到")) {
                        bundle.putString("message", "请您登录后查询");
                    } else {
                        bundle.putString("message", msg);
                    }
                    message.setData(bundle);
                    // Code 2 means the server answered but reported failure, and the handler
                    // toasts the bundled message.
                    message.what = 2;
                    handler.sendMessage(message);
                }

            } else {
                message.what = 3;
                handler.sendMessage(message);
            }
            // Closes the response once the body has been read or the status checked. The exception
            // paths skip this line.
            response.close();
        } catch (IOException e) {
            // IOExceptions are split by their text: those whose text contains "request failed"
            // give code 4 and all others give code 5. Each code shows a different toast.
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
     * 上拉加载调用的方法
     */
    private void loadMoreData() {
        //列表为空时没有可作为分页依据的最后一条
        if (servicePersonShortBeanList == null || servicePersonShortBeanList.isEmpty()) {
            return;
        }
        // A fresh Message per call, because a Message must not be sent twice.
        Message message = new Message();
        // The page belongs after the list as it is now: code 6 appends it only to this list, and
        // only while it still has this length.
        message.obj = servicePersonShortBeanList;
        message.arg1 = servicePersonShortBeanList.size();
        try {
            OkHttpClient client = new OkHttpClient();//创建网络请求客户端

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("token", PreferencesUtil.getString("zf_token"));
            // The last loaded item's ID serves as the paging cursor: the server is asked for
            // records after that item.
            builder.add("id", servicePersonShortBeanList.get(servicePersonShortBeanList.size()-1).getID());
            builder.add("serviceDetailsId", reqServicePerson.getServiceDetailsId());
            builder.add("sex", (!reqServicePerson.getSex().equals("")) ? reqServicePerson.getSex() : "");//""-默认 0-男 1-女

            // Logs the cursor ID sent with this page request.
            Log.e(TAG, servicePersonShortBeanList.get(servicePersonShortBeanList.size()-1).getID());

            // The same filter fields as the first-page request, so the next page matches the
            // current filter.
            if (!(educationArr == null)) {
                for (String education : educationArr) {
                    builder.add("educationArr", education);
                }
            }
            if (!(animalZodiacArr == null)) {
                for (String animal : animalZodiacArr) {
                    builder.add("animalZodiacArr", animal);
                }
            }
            if (!(constellationArr == null)) {
                for (String constellation : constellationArr) {
                    builder.add("constellationArr", constellation);
                }
            }

            RequestBody formBody = builder.build();//把之前添加的东西传递进去
            Request.Builder requestBuilder = new Request.Builder();//创建请求的对象
            // Paging uses its own endpoint. Everything else in the request matches getServiceList
            // apart from the added "id" field.
            String url = NetworkApi.serverUrl("https://www.elder-care.example/app/servicePersonal_upPull.do");
            Request request = requestBuilder.url(url).post(formBody).build();//构建POST请求

            Response response = client.newCall(request).execute();

            if (response.isSuccessful()) {//获取返回数据是否成功
                String jsondata = response.body().string();

                JSONObject jsonObject = new JSONObject(jsondata);
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                String listJson = jsonObject.getString("obj");
                Log.e(TAG, listJson);

                if (success) {
                    //需要传递的数据
                    Type listType = new TypeToken<ArrayList<ServicePersonShortBean>>() {
                    }.getType();
                    // The next page is parsed the same way as the first page and then handed to
                    // the handler under a separate bundle key.
                    ArrayList<ServicePersonShortBean> moreServicePersonShortBeanList = gson.fromJson(listJson, listType);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("moreServicePersonShortBeanList", moreServicePersonShortBeanList);

                    message.setData(bundle);
                    // Code 6 tells the handler to append, using the list identity and length
                    // stored in obj and arg1.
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
                    // Failures reuse codes 2 to 5, so they show the same toasts as a failed first
                    // load.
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
     * The handler is bound to the main looper, so worker threads can post results and all list and
     * view changes happen on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            switch (msg.what) {
                case 1:
                    bundle = msg.getData();
                    // Replacing the field with a new list object makes any page already in flight
                    // for the old list fail the identity check in case 6.
                    servicePersonShortBeanList = (ArrayList<ServicePersonShortBean>) bundle.getSerializable("servicePersonShortBeanList");
                    // The new list needs a new adapter, because the old adapter still holds the
                    // previous list.
                    showServicerList();

                    // After each first-page load, the next page is requested at once without
                    // waiting for a scroll.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreData();//获取下一拉列表
                        }
                    }).start();

                    break;


                case 2:
                    bundle = msg.getData();
                    // The bundle holds either the server's own message or the login prompt chosen
                    // in the request method.
                    String message = bundle.getString("message");
                    Toast.makeText(ServicePersonListActivity.this,
                            message, Toast.LENGTH_SHORT).show();
                    break;

                // Code 3 covers HTTP failure statuses and malformed JSON.
                case 3:
                    Toast.makeText(ServicePersonListActivity.this,
                            "获取服务信息失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                    break;

                // Code 4 is the IOException whose text contains "request failed".
                case 4:
                    Toast.makeText(ServicePersonListActivity.this,
                            "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;

                // Code 5 covers every other IOException.
                case 5:
                    Toast.makeText(ServicePersonListActivity.this,
                            "网络异常，请检查您的网络\"", Toast.LENGTH_SHORT).show();
                    break;

                case 6:
                    bundle = msg.getData();
                    ArrayList<ServicePersonShortBean> moreServicePersonShortBeanList = (ArrayList<ServicePersonShortBean>) bundle.getSerializable("moreServicePersonShortBeanList");
                    // Appends in place to the list the adapter already holds, so
                    // notifyDataSetChanged is enough to redraw it. A page asked for after a list
                    // that has since been replaced or grown is dropped.
                    if (msg.obj == servicePersonShortBeanList && msg.arg1 == servicePersonShortBeanList.size()) {
                        servicePersonShortBeanList.addAll(moreServicePersonShortBeanList);
                        servicePersonAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };

    @Override
    public Context context() {
        // Supplies this activity as the Context that the base class asks for.
        return this;
    }

    /**
     * Array sizes 7, 12 and 12 match the loop bounds in initView, tv_reset and tv_commit. A larger
     * loop bound would index past the end of the array.
     */
    private TextView[] tvEdus = new TextView[7];
    private TextView[] tvAnimals = new TextView[12];
    private TextView[] tvConstellations = new TextView[12];

    @Override
    public void onClick(View v) {
        // One listener serves all fixed controls, dispatched by view id. The filter-option buttons
        // have their own listeners from initView.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_recommend://推荐排序
                // Shows the sort drop-down. It is hidden again by a choice or by a tap outside it.
                ll_recommend_select_list.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_fee://收费排序
                // The fee sort icon cycles through three states, both arrows then down then up
                // then both again. Only icon visibility changes, and no request is sent.
                if (iv_fee_up_down.getVisibility() == View.VISIBLE) {
                    iv_fee_up_down.setVisibility(View.GONE);
                    iv_fee_down.setVisibility(View.VISIBLE);
                    iv_fee_up.setVisibility(View.GONE);
                } else {
                    if (iv_fee_down.getVisibility() == View.VISIBLE) {
                        iv_fee_up_down.setVisibility(View.GONE);
                        iv_fee_down.setVisibility(View.GONE);
                        iv_fee_up.setVisibility(View.VISIBLE);
                    } else {
                        // If none of the three icons is visible, the click changes nothing.
                        if (iv_fee_up.getVisibility() == View.VISIBLE) {
                            iv_fee_up_down.setVisibility(View.VISIBLE);
                            iv_fee_down.setVisibility(View.GONE);
                            iv_fee_up.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.ll_screen://筛选
                // Shows the filter panel. Commit hides it with GONE and a tap outside hides it
                // with INVISIBLE.
                ll_screen_list.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_noclick_1://下拉框以外的地方
                ll_recommend_select_list.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_noclick_2://筛选以外的地方
                ll_screen_list.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_check_comprehensive://综合评价
                // Marks the comprehensive option as chosen: check icon shown and bold text, other
                // option cleared, its label copied into the header, drop-down closed. No request
                // is made.
                iv_check_comprehensive.setVisibility(View.VISIBLE);
                tv_check_comprehensive.setTypeface(null, Typeface.BOLD);
                iv_check_experience.setVisibility(View.INVISIBLE);
                tv_check_experience.setTypeface(null, Typeface.NORMAL);
                tv_recommend_text.setText(tv_check_comprehensive.getText());
                ll_recommend_select_list.setVisibility(View.GONE);
                break;
            case R.id.ll_check_experience://行业经验
                // Mirror of the case above for the experience option.
                iv_check_comprehensive.setVisibility(View.INVISIBLE);
                tv_check_comprehensive.setTypeface(null, Typeface.NORMAL);
                iv_check_experience.setVisibility(View.VISIBLE);
                tv_check_experience.setTypeface(null, Typeface.BOLD);
                tv_recommend_text.setText(tv_check_experience.getText());
                ll_recommend_select_list.setVisibility(View.GONE);
                break;
            case R.id.tv_sex_male://性别--男
                // Male and female act as one exclusive choice: clicking a selected button clears
                // the sex code, clicking an unselected one selects it, and the other button is
                // always reset to grey.
                if (tv_sex_male.getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                    tv_sex_male.setTextColor(getResources().getColor(R.color.color_66625e));
                    tv_sex_male.setBackgroundResource(R.drawable.service_item_background);
                    reqServicePerson.setSex("");
                } else {
                    tv_sex_male.setTextColor(getResources().getColor(R.color.color_ff7804));
                    tv_sex_male.setBackgroundResource(R.drawable.service_item_selected);
                    reqServicePerson.setSex("0");//""-默认 0-男 1-女
                }
                // The female button is greyed on every male click. When male was just selected,
                // this keeps the two from being selected together.
                tv_sex_female.setTextColor(getResources().getColor(R.color.color_66625e));
                tv_sex_female.setBackgroundResource(R.drawable.service_item_background);

                break;
            case R.id.tv_sex_female://性别--女
                // Mirror of the male case: code "1" when selected, empty when cleared, and the
                // male button is greyed afterwards.
                if (tv_sex_female.getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                    tv_sex_female.setTextColor(getResources().getColor(R.color.color_66625e));
                    tv_sex_female.setBackgroundResource(R.drawable.service_item_background);
                    reqServicePerson.setSex("");
                } else {
                    tv_sex_female.setTextColor(getResources().getColor(R.color.color_ff7804));
                    tv_sex_female.setBackgroundResource(R.drawable.service_item_selected);
                    reqServicePerson.setSex("1");//""-默认 0-男 1-女
                }
                tv_sex_male.setTextColor(getResources().getColor(R.color.color_66625e));
                tv_sex_male.setBackgroundResource(R.drawable.service_item_background);

                break;
            case R.id.tv_reset://重置按钮
                // Clears the sex code and all three code lists and greys every option button. No
                // request is sent until commit is pressed.
                reqServicePerson.setSex("");
                educationArr.clear();
                animalZodiacArr.clear();
                constellationArr.clear();
                tv_sex_male.setTextColor(getResources().getColor(R.color.color_66625e));
                tv_sex_male.setBackgroundResource(R.drawable.service_item_background);
                tv_sex_female.setTextColor(getResources().getColor(R.color.color_66625e));
                tv_sex_female.setBackgroundResource(R.drawable.service_item_background);

                // The views are looked up again by name on each reset instead of relying on the
                // arrays filled in initView.
                for (int i = 0; i < 7; i++) {
                    int id = getResources().getIdentifier("tv_edu_" + (i + 1), "id", getPackageName());//查找控件
                    tvEdus[i] = findViewById(id);
                    tvEdus[i].setTextColor(getResources().getColor(R.color.color_66625e));
                    tvEdus[i].setBackgroundResource(R.drawable.service_item_background);
                }

                for (int i = 0; i < 12; i++) {
                    int id = getResources().getIdentifier("tv_animal_" + (i + 1), "id", getPackageName());//查找控件
                    tvAnimals[i] = findViewById(id);
                    tvAnimals[i].setTextColor(getResources().getColor(R.color.color_66625e));
                    tvAnimals[i].setBackgroundResource(R.drawable.service_item_background);
                }

                for (int i = 0; i < 12; i++) {
                    int id = getResources().getIdentifier("tv_constellation_" + (i + 1), "id", getPackageName());//查找控件
                    tvConstellations[i] = findViewById(id);
                    tvConstellations[i].setTextColor(getResources().getColor(R.color.color_66625e));
                    tvConstellations[i].setBackgroundResource(R.drawable.service_item_background);
                }
                break;
            case R.id.tv_commit://提交筛选条件
                // The id from the previous screen is restored before filtering, so the request
                // keeps the same service.
                reqServicePerson.setServiceDetailsId(serviceDetailsId);//先把从上个页面获取到的serviceDetailsId加入进来

                // Every orange button's code is added again here, so a code already added by its
                // toggle listener now appears twice in the list.
                for (int i = 0; i < 7; i++) {
                    int id = getResources().getIdentifier("tv_edu_" + (i + 1), "id", getPackageName());//查找控件
                    tvEdus[i] = findViewById(id);
                    if (tvEdus[i].getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                        educationArr.add((i + 1) * 10 + "");
                    }
                }

                for (int i = 0; i < 12; i++) {
                    int id = getResources().getIdentifier("tv_animal_" + (i + 1), "id", getPackageName());//查找控件
                    tvAnimals[i] = findViewById(id);
                    if (tvAnimals[i].getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                        animalZodiacArr.add((i + 1) + "");
                    }

                }

                for (int i = 0; i < 12; i++) {
                    int id = getResources().getIdentifier("tv_constellation_" + (i + 1), "id", getPackageName());//查找控件
                    tvConstellations[i] = findViewById(id);
                    if (tvConstellations[i].getCurrentTextColor() == ContextCompat.getColor(getApplicationContext(), R.color.color_ff7804)) {
                        constellationArr.add((i + 1) + "");
                    }
                }

                // The LinkedHashSet collapses those duplicates while keeping first-seen order. For
                // example, ["20","30","20","30"] becomes ["20","30"]. Clearing and refilling keeps
                // the same list objects that the request methods read.
                LinkedHashSet<String> uniqueEducations = new LinkedHashSet<String>(educationArr);
                educationArr.clear();
                educationArr.addAll(uniqueEducations);

                LinkedHashSet<String> uniqueAnimalZodiacs = new LinkedHashSet<String>(animalZodiacArr);
                animalZodiacArr.clear();
                animalZodiacArr.addAll(uniqueAnimalZodiacs);

                LinkedHashSet<String> uniqueConstellations = new LinkedHashSet<String>(constellationArr);
                constellationArr.clear();
                constellationArr.addAll(uniqueConstellations);


                // The request methods read the activity fields directly, so these setters keep
                // reqServicePerson's own copy in step with what is sent.
                reqServicePerson.setEducationArr(educationArr);
                reqServicePerson.setAnimalZodiacArr(animalZodiacArr);
                reqServicePerson.setConstellationArr(constellationArr);

                ll_screen_list.setVisibility(View.GONE);//隐藏筛选列表

                Log.e(TAG, reqServicePerson.toString());

                // A filtered request goes through getServiceList, so the result arrives as code 1
                // and replaces the whole list.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getServiceList();//获取服务人员list
                    }
                }).start();

                break;
        }

    }
}
