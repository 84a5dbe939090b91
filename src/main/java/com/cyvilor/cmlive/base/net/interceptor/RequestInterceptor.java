/*
 * An OkHttp interceptor that reads the current token from UserRepository on every call, so a login
 * or logout takes effect on the next request.
 */
package com.cyvilor.cmlive.base.net.interceptor;

import com.cyvilor.cmlive.common.local.UserRepository;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in seller's token to every request as the "token" header, so the backend knows
 * who asks also on the calls that carry no token field.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserRepository.Companion.getInstance().getToken();
        // Leaves the request unchanged when the token is empty or the caller already set a "token"
        // header, so a preset header is never overwritten.
        if (token.isEmpty() || request.header("token") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
