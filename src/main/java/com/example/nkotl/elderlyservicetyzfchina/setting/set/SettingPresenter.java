/*
 * Drives the settings screen: it fetches user info, runs the QQ binding flow and routes to the
 * other settings pages. The network requests go through the SettingModel that getModel creates,
 * and results reach the SettingIVew in iView only when it is non-null. QQ binding runs as a chain:
 * parseResult stores the openid and token on the Tencent object, setUserInfo uses that token to
 * fetch a unionid, and reqBindingDat sends all of it through the model. exitLogin clears the
 * stored login state once the user confirms.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.RespUserBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends BasePresenter<SettingIVew> {

    /**
     * Set only by getModel; getUserInfo and reqBindingDat both call into it.
     */
    private SettingModel model;
    @Override
    protected void getModel() {
        model = new SettingModel();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        model.reqGetUserInfoData(new ICallBack() {
            @Override
            public void success(Object object) {
                RespUserBean respUserBean = (RespUserBean) object;
                Log.e("这里是login:",respUserBean.toString());
                // The response code picks the branch: "00" passes the data to the view, "02" shows
                // a dialog whose button routes to the password login page, and any other code is
                // reported as a generic error. With a null view, "00" shows a toast while other
                // codes are dropped silently.
                if (respUserBean.getResponse_code().equals("00")){
                    if (null != iView){
                        iView.respUserInfoSuccess(respUserBean.getData());
                    }else {
                        ToastUtil.show("SettingIVew为空");
                    }
                }else if (respUserBean.getResponse_code().equals("02")){
                    DialogUtils.showDialogMsg(context(), "提示","提示失效，请重新登录", "去登陆", new OnDialogClickListener() {
                        @Override
                        public void onDialogClick(View view, Dialog dialog) {
                            NikoyoRouter.getInstance().jump("/login/loginByPassword");
                        }
                    });
                }else if (null != iView){
                    iView.error(new Throwable("失败"));
                }
            }

            @Override
            public void error(Throwable t) {
                // Errors from the request reach the view only when it is attached; otherwise they
                // are dropped.
                if (null != iView){
                    iView.error(t);
                }
            }
        });
    }

    /**
     * 解析QQ登录结果
     * @param tencent
     */
    public void parseResult(Tencent tencent, Object response) {
        // The response is cast to JSONObject. All three keys are read before anything is applied,
        // so a missing key leaves the Tencent object unchanged and only shows a toast.
        JSONObject jsonResponse = (JSONObject) response;
        String openID = null;
        try {
            openID = jsonResponse.getString("openid");
            String accessToken = jsonResponse.getString("access_token");
            String expires = jsonResponse.getString("expires_in");
            // Once set, these values are carried by tencent.getQQToken, which setUserInfo relies
            // on, so this method must run first.
            tencent.setOpenId(openID);
            tencent.setAccessToken(accessToken, expires);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("获取unionid失败：" + e.getMessage());
        }
    }

    public void setUserInfo(Tencent tencent, Context context) {
        QQToken qqToken = tencent.getQQToken();
        // openId is read now and passed into the asynchronous callback together with the unionid.
        String openId = tencent.getOpenId();
        UnionInfo unionInfo = new UnionInfo(context, qqToken);

        // The result arrives asynchronously. Only onComplete with a unionid key goes on to
        // binding; an error shows a toast and a cancel does nothing.
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonAllResponse = (JSONObject) response;
                try {
                    String unionid = jsonAllResponse.getString("unionid");
                    reqBindingDat(unionid, context, openId);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show("获取unionid失败：" + e.getMessage());
                }

            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.show("获取unionid失败：" + uiError);
            }

            @Override
            public void onCancel() {

            }

        });
    }

    /**
     * 请求绑定
     *
     */
    public void reqBindingDat(String unionid, Context context,String openId){
        // The progress dialog appears only while ConstUtils.isBindingQQSuccess_ is true, but the
        // request is sent either way.
        if (ConstUtils.isBindingQQSuccess_){
            DialogUtils.newProgInstance(context);
            DialogUtils.showProgDialog();
        }
        // The model keeps these as fields that reqBindingQQ reads, so they must be set before that
        // call; channel is always "01" here.
        model.setChannel("01");
        model.setOpenid(openId);
        model.setUnionid(unionid);
        model.reqBindingQQ(new ICallBack() {
            @Override
            public void success(Object object) {
                // The model has already checked the response code, so reaching success means a
                // "00" reply.
                if (null != iView){
                    iView.qqBindingSuccess();
                }else {
                    ToastUtil.show("SettingView为空");
                }
            }

            @Override
            public void error(Throwable t) {
                if (null != iView){
                    iView.error(t);
                }else {
                    ToastUtil.show("SettingView为空");
                }
            }
        });
    }

    /**
     * 跳转至修改密码
     */
    public void toChangePassWord(){
        NikoyoRouter.getInstance().jump("/setting/changePassword");
    }

    /**
     * 跳转至修改昵称
     */
    public void toChangeName(String userName){
        Bundle bundle = new Bundle();
        bundle.putString("userName",userName);
        NikoyoRouter.getInstance().jump("/setting/changeName",bundle);
    }

    /**
     * 跳转至服务信息
     */
    public void toChangeServiceInfo(){
        Bundle bundle = new Bundle();
        bundle.putString(ConstUtils.JumpLogo_, ConstUtils.NetAPI_BASE_URL_ONE);
        NikoyoRouter.getInstance().jump("/setting/serviceInfo",bundle);
    }

    /**
     * 跳转到收货地址
     */
    public void toShoppingAddress(Context context){
        // The address page is a web view whose URL is the shopping base URL with a fixed path
        // appended.
        NikoyoRouter.getInstance().jumpWebView(context,"收货地址",ConstUtils.SHOPPING_GOOD_URL+ "/Mobile/Address/addressList");
    }

    /**
     * 跳转到联系人
     */
    public void toCommonEntity(){
        NikoyoRouter.getInstance().jump("/entity/CommonEntityActivity");
    }

    /**
     * 跳转到隐私政策
     */
    public void toYinSiZhengCe(Context context){
        NikoyoRouter.getInstance().jumpWebView(context,"隐私政策",ConstUtils.PRIVACY_HTML);
    }

    /**
     * 跳转到注销账号
     */
    public void toZhuXiaoZhangHao(Context context){
        Intent intent = new Intent(context, WebviewActivity.class);
        // This page opens with an intent of its own and a fixed URL instead of going through the
        // router's web view.
        String zhuXiaoUrl = "https://www.service-portal.example/account-cancellation-app.html";
        intent.putExtra("url", zhuXiaoUrl);
        intent.putExtra("title", "注销协议");
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public  void exitLogin(SettingActivity settingActivity){
        DialogUtils.showBtnDialogMsg(settingActivity, "提示", "取消", "确认", "是否退出登录？", false,
                new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View view, Dialog dialog) {
                        // Any button closes the dialog; only tv_double_confirm goes on to log out.
                        dialog.dismiss();
                        switch (view.getId()){
                            case R.id.tv_double_confirm:
                                //退出登录
                                Log.e("SettingPresenter11", PreferencesUtil.getString("isLoginSuccess_"));
                                ConstUtils.isLoginSuccess_ = false;
                                Log.e("SettingPresenter22", PreferencesUtil.getString("isLoginSuccess_"));
                                // Logout clears the in-memory flag and the persisted one, then
                                // removes the stored shopping and zf tokens and the three session
                                // entries.
                                PreferencesUtil.put("isLoginSuccess_","fail");
                                PreferencesUtil.remove("shopping_token");
                                PreferencesUtil.remove("zf_token");
                                PreferencesUtil.remove("login_one_session");
                                PreferencesUtil.remove("login_two_session");
                                PreferencesUtil.remove("login_three_session");
                                // Receivers registered for MyLoginBroadCast learn of the logout,
                                // with CURRENT_PAGE set to 3, before the settings activity closes.
                                Intent intent = new Intent(ConstUtils.MyLoginBroadCast);
                                intent.putExtra(ConstUtils.CURRENT_PAGE,3);
                                LocalBroadcastManager.getInstance(settingActivity).sendBroadcast(intent);
                                settingActivity.finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

}
