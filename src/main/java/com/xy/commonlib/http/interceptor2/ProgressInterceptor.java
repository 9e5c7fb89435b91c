/*
 * Reports how far an outgoing request body has been written by wrapping that body in a
 * ProgressResponseBody bound to the given listener. The wrapped body's byte counts reach the
 * listener as the request is sent.
 */
package com.xy.commonlib.http.interceptor2;

import java.io.IOException;

import com.xy.commonlib.http.progress.body.ProgressResponseBody;
import com.xy.commonlib.http.progress.ProgressListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传时监听请求体写出进度的interceptor
 */

public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Requests without a body, such as a plain GET, go through unchanged because there is
        // nothing to measure.
        if (request.body() == null) return chain.proceed(request);
        // The request is rebuilt with its own method so that only the body is swapped for the
        // counting wrapper.
        return chain.proceed(request
                .newBuilder()
                .method(request.method(), new ProgressResponseBody(request.body(),listener))
                .build());

    }

}
