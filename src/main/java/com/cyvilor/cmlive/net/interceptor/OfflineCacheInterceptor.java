/*
 * Application interceptor that forces requests to the cache when no network is available.
 * Otherwise it marks network responses as storable but immediately stale.
 */
package com.cyvilor.cmlive.net.interceptor;

import com.cyvilor.cmlive.common.app.CmApplication;
import com.cyvilor.cmlive.common.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrofit拦截器;
 */
public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(CmApplication.Companion.getInstance())) {
            CacheControl.Builder builder = new CacheControl.Builder();
            // onlyIfCached with a max-stale of Integer.MAX_VALUE seconds accepts a cached response
            // of any age and keeps OkHttp from going to the network.
            builder.onlyIfCached();
            builder.maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS);
            CacheControl cacheControl = builder.build();
            Request.Builder cacheBuilder = request.newBuilder();
            cacheBuilder.cacheControl(cacheControl);
            request = cacheBuilder.build();
            return chain.proceed(request);
        }
        Response response = chain.proceed(request);
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.removeHeader("Pragma");
        responseBuilder.header("Cache-Control", "public, max-age=0");
        response = responseBuilder.build();
        return response;
    }
}
