/*
 * Holds the service-info screen's logic between the activity and ServiceInfoMondel: it checks
 * fields, builds the upload bean, loads the city.json picker data and relays model results to the
 * attached view. Both network calls report through the same ICallBack pattern. When no view is
 * attached they show a toast instead of calling the view.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.CityJsonBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.GetJsonDataUtil;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The area (city, street, region) is kept here and read by the upload methods: the one on file
 * once the service info is loaded, then the user's pick from the address picker.
 */
public class ServiceInfoPresenter extends BasePresenter<ServiceInfoView> {
    /**
     * Created in getModel; every request method goes through it.
     */
    private ServiceInfoMondel mondel;
    /**
     * Picker data: this list holds the first level, options2Items.get(i) the second-level names
     * under entry i, and options3Items.get(i).get(c) the third-level names under second-level
     * entry c.
     */
    private ArrayList<CityJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Null until setArea runs or the user picks an address; the upload sends whatever is here at
     * that moment.
     */
    private String city;
    private String street;
    private String region;

    /**
     * 上传服务对象信息
     *
     * @param serviceName
     * @param objectName
     * @param objectPhone
     * @param serviceAddress
     * @param detailAddress
     */
    public void reqServiceObjectInfo(String serviceName, String objectName, String objectPhone, String serviceAddress, String detailAddress) {
        Log.e("1111dzxxxx", serviceName + ":" + objectName + "," + objectPhone + "," + serviceAddress + "," + detailAddress);
        ReqServiceInfoBean objectBean = new ReqServiceInfoBean();
        // The bean's name is the contact (serviceName), not the service object's name.
        objectBean.setName(serviceName);
        objectBean.setPhone((objectPhone));
        objectBean.setAddress(detailAddress);
        // City, street and region come from the loaded info or the last picker selection, not from
        // the serviceAddress text, which is only logged.
        objectBean.setCity(city);
        objectBean.setStreet(street);
        objectBean.setRegion(region);
        mondel.reqServiceObjectInfo(objectName, objectBean, new ICallBack() {
            @Override
            public void success(Object response) {
                RespServiceInfoBean serviceInfoBean = (RespServiceInfoBean) response;
                // The view may already be detached when the reply arrives; a toast stands in for
                // the callback then.
                if (iView != null) {
                    iView.serviceInfoSuccess(serviceInfoBean);
                } else {
                    ToastUtil.show("ServiceView为空");
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                } else {
                    ToastUtil.show("ServiceView为空");
                }
            }
        });
    }
    /**
     * Builds the same bean as reqServiceObjectInfo from the same stored area, but returns it
     * without sending anything.
     */
    public ReqServiceInfoBean getReqServiceObjectInfo(String serviceName, String objectName, String objectPhone, String serviceAddress, String detailAddress) {
        Log.e("1111dzxxxx", serviceName + ":" + objectName + "," + objectPhone + "," + serviceAddress + "," + detailAddress);
        ReqServiceInfoBean objectBean = new ReqServiceInfoBean();
        objectBean.setName(serviceName);
        objectBean.setPhone((objectPhone));
        objectBean.setAddress(detailAddress);
        objectBean.setCity(city);
        objectBean.setStreet(street);
        objectBean.setRegion(region);
        return objectBean;
    }

    /**
     * The area on file, sent again unless the picker changes it.
     */
    public void setArea(String city, String street, String region) {
        this.city = city;
        this.street = street;
        this.region = region;
    }

    /**
     * 请求获取服务信息
     */
    public void reqServiceInfo() {
        // Success goes to getServiceInfoSuccess, not serviceInfoSuccess, so the view can tell a
        // load from an upload.
        mondel.reqServiceInfo(new ICallBack() {
            @Override
            public void success(Object response) {
                RespServiceInfoBean serviceInfoBean = (RespServiceInfoBean) response;
                if (iView != null) {
                    iView.getServiceInfoSuccess(serviceInfoBean);
                } else {
                    ToastUtil.show("ServiceView为空");
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                } else {
                    ToastUtil.show("ServiceView为空");
                }
            }
        });
    }

    /**
     * 验证输入信息是否有空值
     *
     * @param serviceName
     * @param objectName
     * @param objectPhone
     * @param serviceAddress
     * @param detailAddress
     * @return
     */
    public boolean VerifyEmpty(String serviceName, String objectName, String objectPhone, String serviceAddress, String detailAddress) {
        // Only one toast appears per call; for example, with objectName and detailAddress both
        // empty the user sees only "服务对象姓名为空".
        if (TextUtil.isEmpty(serviceName)) {
            ToastUtil.show("联系人信息为空");
            return false;
        } else if (TextUtil.isEmpty(objectName)) {
            ToastUtil.show("服务对象姓名为空");
            return false;
        } else if (TextUtil.isEmpty(objectPhone)) {
            ToastUtil.show("服务对象手机号为空");
            return false;
        } else if (TextUtil.isEmpty(serviceAddress)) {
            ToastUtil.show("服务地址为空");
            return false;
        } else if (TextUtil.isEmpty(detailAddress)) {
            ToastUtil.show("详细地址为空");
            return false;
        }
        return true;
    }

    /**
     * 显示地址选择器
     *
     * @param context
     * @param tvServiceAddress
     */
    public void showCityData(Context context, TextView tvServiceAddress) {

        // Reads and parses the city.json asset again on every call; a parse failure yields an
        // empty first level.
        String JsonData = new GetJsonDataUtil().getJson(context, "city.json");//获取json文件数据
        ArrayList<CityJsonBean> cityJsonBeans = parseData(JsonData);//用Gson 转成实体
        options1Items = cityJsonBeans;
        for (int i = 0; i < cityJsonBeans.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < cityJsonBeans.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = cityJsonBeans.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (cityJsonBeans.get(i).getCity().get(c).getArea() == null
                        || cityJsonBeans.get(i).getCity().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(cityJsonBeans.get(i).getCity().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        //条件选择器
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                city = options1Items.get(options1).getPickerViewText();
                street = options2Items.get(options1).get(option2);
                region = options3Items.get(options1).get(option2).get(options3);
                // The displayed text uses double-space separators, but only the three stored
                // fields are sent on upload.
                tvServiceAddress.setText(city + "  " + street + "  " + region);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Passing all three levels makes the columns linked, so the lower columns follow the
        // selection above them.
        pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvNoLinkOptions.show();
    }

    /**
     * 解析地址数据
     *
     * @param result
     * @return
     */
    public static ArrayList<CityJsonBean> parseData(String result) {//Gson 解析
        // Any exception, including an element that is not a JSON object, stops parsing and returns
        // only the entries read so far, which may be none.
        ArrayList<CityJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void getModel() {
        // Supplies the model instance through the BasePresenter getModel hook.
        mondel = new ServiceInfoMondel();
    }
}
