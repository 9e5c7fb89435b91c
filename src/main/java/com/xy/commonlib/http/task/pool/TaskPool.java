/*
 * Builds one multipart body from a request's parameter map, posts it to the base url plus the
 * request's path, and reports back through a main-thread handler. One OkHttpClient is created
 * lazily and reused by every call. Calls run asynchronously: progress 0 is posted before the call
 * is queued, then exactly one of onSuccess or onFailure follows.
 */
package com.xy.commonlib.http.task.pool;

import android.os.Handler;
import android.os.Looper;

import com.xy.commonlib.http.RetrofitHttpClient;
import com.xy.commonlib.http.ResultCodes;
import com.xy.commonlib.http.dao.ResultInfo;
import com.xy.commonlib.http.exc.ErrorMessages;
import com.xy.commonlib.http.interceptor.LogInterceptor;
import com.xy.commonlib.http.request.DefaultRequestConfig;
import com.xy.commonlib.http.request.RequestConfig;
import com.xy.commonlib.http.request.base.BaseHttpRequest;
import com.xy.commonlib.http.response.ResponseParser;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs BaseHttpRequests: posts their params as multipart form data (files and text fields) to the
 * server's base url (RetrofitHttpClient.serverUrl) with the request config's headers, and hands
 * the parsed reply to the request's callbacks on the main thread.
 */
public class TaskPool {
    private static final MediaType FILE_TYPE = MediaType.parse("multipart/form-data");
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * Synchronized, so two first calls on different threads can't build two clients. Connecting
     * times out after 20 s, and reading or writing after 60 s.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor("upload"))
                    .build();
        }
        return client;
    }

    public static <A, T> void execute(BaseHttpRequest<A, T> request) {
        // A new config for each call, so its base url and headers are read per request.
        RequestConfig config = new DefaultRequestConfig();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : request.getParams().getParams().entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                addFile(builder, param.getKey(), (File) value);
            } else if (value instanceof List) {
                // Every element must be a File, because the cast throws on anything else. Two
                // Files under key "files" give two parts, both named "files".
                for (Object file : (List<?>) value) {
                    addFile(builder, param.getKey(), (File) file);
                }
            } else {
                // Any other value, including a number, is sent as its String.valueOf text.
                builder.addFormDataPart(param.getKey(), String.valueOf(value));
            }
        }
        MultipartBody body = builder.build();
        Request.Builder httpRequest = new Request.Builder()
                .url(RetrofitHttpClient.serverUrl(config.getBaseUrl()) + request.getUrl())
                .post(body);
        // The headers map is iterated raw, so each entry is cast, and its key and value are turned
        // into strings.
        for (Object header : config.getHeaders().entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) header;
            httpRequest.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        // Measured once before sending, and the same number is reported at the start and on
        // success.
        long total = contentLength(body);
        mainHandler.post(() -> request.onProgress(request.getReference(), 0, total));
        getClient().newCall(httpRequest.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A ConnectException becomes code 403 and any other transport failure 9999; there
                // is no reply body to pass on.
                int code = e instanceof ConnectException ? 403 : 9999;
                String msg = ErrorMessages.getErrorMessage(e);
                mainHandler.post(() -> request.onFailure(request.getReference(), code, null, msg));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the stream to the end, so the text is kept here before the
                // response is closed.
                String reply = response.body() != null ? response.body().string() : "";
                response.close();
                // On a non-2xx status, the HTTP status code and reason go to onFailure together
                // with the raw reply.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    String msg = response.message();
                    mainHandler.post(() -> request.onFailure(request.getReference(), code, reply, msg));
                    return;
                }
                // The reply is parsed twice: first the envelope for its code and msg, then, only
                // on success, the data as T.
                ResponseParser<T> parser = new ResponseParser<>(request.getClass());
                ResultInfo<T> result = parser.parseResult(reply);
                // Only code 1 is success. A reply with code 2 reaches onFailure with code 2 and
                // the server's msg.
                if (result.getCode() == ResultCodes.codes.successCode()) {
                    T data = parser.parseData(reply);
                    JSONObject json = toJson(reply);
                    mainHandler.post(() -> {
                        // Runs in the same posted task just before onSuccess, so the full-progress
                        // step is only seen on success.
                        request.onProgress(request.getReference(), total, total);
                        request.onSuccess(request.getReference(), result.getCode(), result.getMsg(), data, json);
                    });
                } else {
                    mainHandler.post(() -> request.onFailure(request.getReference(), result.getCode(), reply, result.getMsg()));
                }
            }
        });
    }

    private static void addFile(MultipartBody.Builder builder, String key, File file) {
        builder.addFormDataPart(key, file.getName(), RequestBody.create(FILE_TYPE, file));
    }

    private static long contentLength(RequestBody body) {
        try {
            return body.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Any parse failure gives null, which is passed to onSuccess as response.
     */
    private static JSONObject toJson(String reply) {
        try {
            return new JSONObject(reply);
        } catch (Exception e) {
            return null;
        }
    }
}
