package com.example.nkotl.elderlyservicetyzfchina.network.base;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.network.commoninterceptor.CommonRequestInterceptor;
import com.example.nkotl.elderlyservicetyzfchina.network.commoninterceptor.CommonResponseInterceptor;
import com.example.nkotl.elderlyservicetyzfchina.network.environment.IEnvironment;
import com.example.nkotl.elderlyservicetyzfchina.network.errorhandler.HttpErrorHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per backend (keyed by the ConstUtils base-url keys) and runs calls io to main.
 */
public abstract class NetworkApi implements IEnvironment {

    /**
     * The setting that points every address the app requests at another server
     * (for example "http://127.0.0.1:8080"); unset, the code's own addresses stand.
     */
    public static final String SERVER_PROPERTY = "elderly.server";

    /**
     * The client is built once, so only an init before the first getRetrofit reaches
     * CommonRequestInterceptor.
     */
    private static INetworkRequiredInfo iNetworkRequiredInfo;
    /**
     * One Retrofit per key, created on first use under this map's lock.
     */
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private OkHttpClient okHttpClient;

    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    /**
     * Gives url with scheme, host and port of the configured server, its path kept; url itself
     * when no server is set.
     */
    public static String serverUrl(String url) {
        // Read on every request, so a change to the setting applies without rebuilding the client.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        HttpUrl original = HttpUrl.parse(url);
        // With no server set, or either address unparseable, the request goes out unchanged.
        if (target == null || original == null) {
            return url;
        }
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public Retrofit getRetrofit(String key) {
        synchronized (retrofitMap) {
            Retrofit retrofit = retrofitMap.get(key);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(getBaseUrl(key))
                        .client(getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                retrofitMap.put(key, retrofit);
            }
            return retrofit;
        }
    }

    private String getBaseUrl(String key) {
        // Any other key, null included, falls back to the mobile service base url. Each distinct
        // key still gets its own Retrofit.
        if (ConstUtils.NetAPI_BASE_URL_TWO.equals(key)) {
            return getskyInterim();
        } else if (ConstUtils.NetAPI_BASE_URL_THREE.equals(key)) {
            return getskyStore();
        } else if (ConstUtils.NetAPI_BASE_URL_FOUR.equals(key)) {
            return getskyThirdParty();
        }
        return getMobileService();
    }

    private OkHttpClient getOkHttpClient() {
        // Reached only from getRetrofit under retrofitMap's lock, so two clients can never be
        // built.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS);
            if (getInterceptor() != null) {
                builder.addInterceptor(getInterceptor());
            }
            builder.addInterceptor(new CommonRequestInterceptor(iNetworkRequiredInfo));
            builder.addInterceptor(new CommonResponseInterceptor());
            // Last, so that the interceptors above still see the code's own host names.
            builder.addInterceptor(serverInterceptor());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    private static Interceptor serverInterceptor() {
        return chain -> {
            Request request = chain.request();
            Request sent = request.newBuilder().url(serverUrl(request.url().toString())).build();
            // The response carries the original request back, so code that reads it sees the app's
            // own address, not the rewritten one.
            return chain.proceed(sent).newBuilder().request(request).build();
        };
    }

    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            // The app error handler runs on the main thread, after observeOn. Errors it throws
            // also reach HttpErrorHandler.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(NetworkApi.this.<T>getAppErrorHandler())
                    .onErrorResumeNext(new HttpErrorHandler<T>());
            // The observer is subscribed here. Subscribing to the returned observable again runs
            // the call a second time.
            observable.subscribe(observer);
            return observable;
        };
    }

    protected abstract Interceptor getInterceptor();

    protected abstract <T> Function<T, T> getAppErrorHandler();
}
