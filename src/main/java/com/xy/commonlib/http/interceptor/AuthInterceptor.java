/*
 * Adds an Authorization header with the token from UserPrefs to each request; addHeader appends,
 * so an existing Authorization header is kept alongside it.
 */
package com.xy.commonlib.http.interceptor;

import com.xy.commonlib.util.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request().newBuilder()
                .addHeader("Authorization", UserPrefs.getToken()).build();
        return chain.proceed(request);
    }
}
