/*
 * Declares the app's HTTP calls as a Retrofit interface. Every method is a POST to a path relative
 * to the base URL of the Retrofit instance that creates it, and returns an RxJava Observable of a
 * response bean, so a request is sent when that Observable is subscribed. Methods marked
 * @FormUrlEncoded send each @Field as a form pair under the quoted key, not under the Java
 * parameter name, while the two @Multipart methods send one prepared MultipartBody.Part. Retrofit
 * omits any @Field argument that is null, so in confirmApply the unused img_1 to img_5 slots can
 * be passed as null. Some response types are shared: confirmReceipt, CancelIndent and confirmApply
 * all yield RespCancelIndentBean, and the three service methods yield RespServiceInfoBean.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.api;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.RespUserBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespRecommendBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespUpLoadFileBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp.RespCancelIndentBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Credentials differ per call: getUserInfo sends appid and access_token, the shop calls send
 * api_token, and the service calls send token. confirmReceipt and CancelIndent send only
 * order_num, and the upload methods send only the file part. confirmEvaluate takes varargs for the
 * single key assessment[], and Retrofit writes one pair per non-null element, so passing "a" and
 * "b" yields assessment[]=a&assessment[]=b.
 */
public interface Api {

    /**
     * The userId argument travels as appid and userToken as access_token; renaming the Java
     * parameters changes nothing on the wire, but editing the quoted keys does.
     */
    @FormUrlEncoded
    @POST("APP/customer/GetUserInfo")
    Observable<RespUserBean> getUserInfo(@Field("appid") String userId, @Field("access_token") String userToken);

    //获得推荐商品
    @FormUrlEncoded
    @POST("Api/guessing")
    Observable<RespRecommendBean> getRecommendList(@Field("api_token") String api_token);

    //获得订单列表
    @FormUrlEncoded
    @POST("Users/order_list")
    Observable<RespIndentListBean> getIndentList(@Field("page") String page, @Field("api_token") String api_token,
                                                 @Field("order_type") String indent_type);

    //获得订单详情数据
    @FormUrlEncoded
    @POST("Users/order_details")
    Observable<RespIndentListBean> getIndentInfoList(@Field("order_num") String order_num, @Field("api_token") String api_token);

    //确认收货
    @FormUrlEncoded
    @POST("Users/order_confirmation")
    Observable<RespCancelIndentBean> confirmReceipt(@Field("order_num") String order_num);

    //取消订单
    @FormUrlEncoded
    @POST("Order/orderCancel")
    Observable<RespCancelIndentBean> CancelIndent(@Field("order_num") String orderNumber);


    //申请退货
    @FormUrlEncoded
    @POST("api/goodsRefundable")
    Observable<RespCancelIndentBean> confirmApply(@Field("api_token") String api_token,
                                                  @Field("order_num") String order_num,
                                                  @Field("goods_id") String goods_id,
                                                  @Field("goods_name") String goods_name,
                                                  @Field("goods_sku") String goods_sku,
                                                  @Field("goods_desc") String goods_desc,
                                                  @Field("goods_img") String goods_img,
                                                  @Field("quantity") String quantity,
                                                  @Field("img_1") String img_1,
                                                  @Field("img_2") String img_2,
                                                  @Field("img_3") String img_3,
                                                  @Field("img_4") String img_4,
                                                  @Field("img_5") String img_5,
                                                  @Field("reason") String reason,
                                                  @Field("memo") String memo);

    //文件上传
    @Multipart
    @POST("api/uploadFile")
    Observable<RespUpLoadFileBean> upLoadFileImg(@Part MultipartBody.Part file);

    //文件上传
    @Multipart
    @POST("api/commentUploadFile")
    Observable<RespUpLoadFileBean> upLoadImgFile(@Part MultipartBody.Part file);

    //确认评价
    @FormUrlEncoded
    @POST("api/createComment")
    Observable<RespUpLoadFileBean> confirmEvaluate(@Field("assessment[]") String... assessment);

    /*服务情况*/
    @FormUrlEncoded
    @POST("app/customerInfo_get.do")
    Observable<RespServiceInfoBean> reqServiceInfo(@Field("token") String token);

    //保存服务对象
    @FormUrlEncoded
    @POST("app/customerInfo_save.do")
    Observable<RespServiceInfoBean> reqServiceObjectInfo(@Field("token") String token, @Field("name") String name, @Field("serviceCustomer") String serviceCustomer);

    //查询服务人员
    @FormUrlEncoded
    @POST("app/servicePersonal_find.do")
    Observable<RespServiceInfoBean> reqServicerList(@Field("token") String token);

}
