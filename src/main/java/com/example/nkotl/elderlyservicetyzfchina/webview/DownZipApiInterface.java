package com.example.nkotl.elderlyservicetyzfchina.webview;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a zipped web page from its full address.
 */
public interface DownZipApiInterface {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fullUrl);
}
