/*
 * Supplies Retrofit service proxies for four backends from one shared instance. It adds fixed
 * headers to each request and passes responses through unchanged. Each static getter picks a base
 * URL constant from ConstUtils and passes it to getRetrofit on the singleton. getInterceptor,
 * getAppErrorHandler and the four base-address getters are hooks overridden from NetworkApi.
 */
package com.example.nkotl.elderlyservicetyzfchina.network;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.utils.NikoyoUtil;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 项目中统一的网络请求类
 */
public class NikoyoNetworkApi extends NetworkApi {

  /**
   * volatile makes the instance written inside the lock visible to threads that read it in the
   * unlocked first check.
   */
  private static volatile NikoyoNetworkApi sInstance;

  public static NikoyoNetworkApi getInstance() {
    // This is double-checked locking. The outer check skips the lock once the instance exists, and
    // the inner check keeps two threads that both saw null from each building one.
    if (sInstance == null) {
      synchronized (NikoyoNetworkApi.class) {
        if (sInstance == null) {
          sInstance = new NikoyoNetworkApi();
        }
      }
    }
    return sInstance;
  }

  /**
   * 获得具体的接口服务 1 版本
   *
   * @param service 接口服务
   * @return 具体的接口
   */
  public static <T> T getMobileService(Class<T> service) {
    // Each call creates a fresh service proxy from the Retrofit instance for the chosen base URL.
    return getInstance().getRetrofit(ConstUtils.NetAPI_BASE_URL_ONE).create(service);
  }

  /**
   *  2 版本
   *
   * @param service 接口服务
   */
  public static <T> T getSkyInterimService(Class<T> service) {
    return getInstance().getRetrofit(ConstUtils.NetAPI_BASE_URL_TWO).create(service);
  }

  /**
   * 获取 3 版本
   * @param service 接口服务
   * @return 具体的接口
   */
  public static <T> T getService(Class<T> service) {
    return getInstance().getRetrofit(ConstUtils.NetAPI_BASE_URL_THREE).create(service);
  }

  /**
   * 获取 4 版本
   */
  public static <T> T getSkyThirdPartyService(Class<T> service) {
    return getInstance().getRetrofit(ConstUtils.NetAPI_BASE_URL_FOUR).create(service);
  }


  @Override
  protected Interceptor getInterceptor() {
    //拦截器
    return new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        // The timestamp is taken per request, so each call carries its own Date header.
        final String time = NikoyoUtil.getTimeStr();
        Request.Builder builder = chain.request()
            .newBuilder();
        //添加header
        builder.addHeader("Source", "source");
        builder.addHeader("Date", time);
        return chain.proceed(builder.build());
      }
    };
  }

  /**
   * 这个地方可以处理错误信息
   *
   * @param <T> 泛型
   * @return Function
   */
  @Override
  protected <T> Function<T, T> getAppErrorHandler() {
    // This is an identity function, so a reply that carries an error code still reaches the
    // caller's onSuccess, where RegisterPwdModel checks the code itself.
    return new Function<T, T>() {
      @Override
      public T apply(T response) throws Exception {
        return response;
      }
    };
  }


  @Override
  public String getMobileService() {
    return "https://nmspapi.elderlycare.example:8866/nmsp/";
  }

  @Override
  public String getskyInterim() {
    return "https://www.elderlycare.example/";
  }

  @Override
  public String getskyStore() {
    return "https://shop.elderlycare.example/mobile/";
  }

  @Override
  public String getskyThirdParty() {
    return "https://auth.elderlycare.example/auth/";
  }
}
