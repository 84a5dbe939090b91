package com.cyvilor.cmlive.net.interceptor;

import com.cyvilor.cmlive.common.app.CmApplication;
import com.cyvilor.cmlive.common.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 永远返回有网的Response也就是永远使用网络最新的数据
 */
public class OnlineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is checked again on every network call, using the application instance.
        if (NetworkUtils.isNetworkAvailable(CmApplication.Companion.getInstance())) {
            Response response = chain.proceed(request);
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.removeHeader("Pragma");
            responseBuilder.header("Cache-Control", "public, max-age=0");
            response = responseBuilder.build();
            return response;
        }
        return null;
    }
}
