/*
 * Builds the app's Retrofit service proxies. One OkHttpClient is shared by both services; it is
 * created lazily on first use with a disk cache, three interceptors and 15-second timeouts. Each
 * service is created once through double-checked locking, with its own lenient Gson that turns
 * unreadable values into null.
 */
package com.cyvilor.cmlive.net;

import com.cyvilor.cmlive.net.interceptor.OfflineCacheInterceptor;
import com.cyvilor.cmlive.net.interceptor.OnlineCacheInterceptor;
import com.cyvilor.cmlive.base.net.interceptor.RequestInterceptor;
import com.cyvilor.cmlive.common.app.CmApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static class HttpClientHolder {
        /**
         * The holder class is loaded, and the client built, only when createService first touches
         * it. The JVM runs this initializer exactly once.
         */
        private static final OkHttpClient httpClient = createHttpClient();

        private static OkHttpClient createHttpClient() {
            // 1024 * 1024 * 10 = 10,485,760 bytes, kept in a HttpCache folder under the
            // application's cache directory.
            Cache cache = new Cache(new File(CmApplication.Companion.getInstance().getCacheDir(), "HttpCache"),
                    1024 * 1024 * 10);


            OkHttpClient.Builder builder = new OkHttpClient.Builder();
///////////////////////////////////////各种拦截器///////////////////////////////////////////////
            OnlineCacheInterceptor onlineCacheInterceptor = new OnlineCacheInterceptor();
            OfflineCacheInterceptor offlineCacheInterceptor = new OfflineCacheInterceptor();
            builder.cache(cache);
            // The network interceptor runs only for requests that actually reach the network. The
            // two application interceptors run for every call in the order added: offline cache
            // handling first, then RequestInterceptor.
            builder.addNetworkInterceptor(onlineCacheInterceptor);
            builder.addInterceptor(offlineCacheInterceptor);
            builder.addInterceptor(new RequestInterceptor());
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            return builder.build();
        }
    }


    /**
     * volatile, so a thread that reads a non-null value also sees the fully built proxy.
     */
    private static volatile ApiService apiService;


    private static volatile ApiService2 liveRoomService;


    /**
     * 获取ApiService服务
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitClient.class) {
                // Checked again inside the lock, because another thread may have created the
                // service while this one was waiting.
                if (apiService == null) {
                    apiService = createService(ApiService.class, "http://live-app.example/");
                }
            }
        }
        return apiService;
    }

    /**
     * 获取ApiService2服务
     */
    public static ApiService2 getLiveRoomService() {
        if (liveRoomService == null) {
            synchronized (RetrofitClient.class) {
                if (liveRoomService == null) {
                    liveRoomService = createService(ApiService2.class, "http://live-mapp.example/live_room/");
                }
            }
        }

        return liveRoomService;
    }

    private static <T> T createService(Class<T> clazz, String baseUrl) {

        // A new Gson is built per service call to createService, but each service is created only
        // once, so each ends up with a single Gson.
        Gson gson = new GsonBuilder().setLenient()
                .registerTypeAdapterFactory(new FaultTolerantTypeAdapterFactory())
                .create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientHolder.httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(clazz);
    }
}
