/*
 * Sends the two service-info network calls through the NikoyoNetworkApi Api service, each with the
 * "zf_token" preference as the token. Replies go through OtherObserver: a reply with success true
 * goes to callBack.success, while a reply with success false or a stream error goes to
 * callBack.error. A server refusal therefore reaches the caller as a Throwable whose message is
 * the server's msg.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.api.Api;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;
import com.google.gson.Gson;

public class ServiceInfoMondel {
   /**
    * 发送请求上传更改后的服务信息
    *
    * @param objectName
    * @param objectBean
    * @param callBack
    */
   public void reqServiceObjectInfo(String objectName, ReqServiceInfoBean objectBean, ICallBack callBack) {
      Gson gson = new Gson();
      // The bean travels as one JSON string parameter; objectName is sent separately and is not
      // part of the bean.
      String objectJson = gson.toJson(objectBean);
      NikoyoNetworkApi.getSkyInterimService(Api.class).reqServiceObjectInfo(PreferencesUtil.getString("zf_token"), objectName, objectJson)
              .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespServiceInfoBean>() {
                 @Override
                 public void onNext(RespServiceInfoBean response) {
                    // A reply can arrive normally yet report failure; success false becomes an
                    // error carrying the server's msg.
                    if (response.success) {
                       callBack.success(response);
                    } else {
                       callBack.error(new Throwable(response.msg));
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    callBack.error(e);
                 }
              }));
   }

   /**
    * 请求获取服务信息，根据Token
    * @param callBack
    */
   public void reqServiceInfo(ICallBack callBack) {
      // Needs only the stored token and returns the same RespServiceInfoBean type as the upload.
      NikoyoNetworkApi.getSkyInterimService(Api.class).reqServiceInfo(PreferencesUtil.getString("zf_token"))
              .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespServiceInfoBean>() {
                 @Override
                 public void onNext(RespServiceInfoBean response) {
                    // Logs the raw obj payload before the success check, so it is logged whether
                    // or not the request succeeded.
                    Log.e("1111req",response.getObj());
                    if (response.success) {
                       callBack.success(response);
                    } else {
                       callBack.error(new Throwable(response.msg));
                    }
                 }

                 @Override
                 public void onError(Throwable e) {
                    callBack.error(e);
                 }
              }));
   }
}
