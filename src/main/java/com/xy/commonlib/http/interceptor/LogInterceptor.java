/*
 * Logs each request and response through LogUtils2 under the configured tag: method, url, headers
 * with the Authorization value masked, content types and, when logBody is set and the type is
 * text-like, the bodies. Request logging sits in a catch, so an exception while logging does not
 * stop the call. After proceeding, logResponse reads a readable response body into a string for
 * logging and hands back a response rebuilt on that string, because reading consumes the original
 * body.
 */
package com.xy.commonlib.http.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.xy.commonlib.log.LogUtils2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 可以属性设置是否拦截日志输出
 */

public class LogInterceptor implements Interceptor {

    private boolean logBody = false;
    private String tag = "tag";
    
    /**
     * Body logging is off with this constructor.
     */
    public LogInterceptor(String tag) {
        this(tag, false);
    }

    /**
     * An empty or null tag falls back to "tag".
     */
    public LogInterceptor(String tag, boolean logBody) {
        if (TextUtils.isEmpty(tag))
            tag = "tag";
        this.logBody = logBody;
        this.tag = tag;
        LogUtils2.e("tag",tag);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        try {
            String url = request.url().toString();//获取url
            Headers headers = request.headers();//获取头
            LogUtils2.e(tag,//
                    "method : " + request.method() + "  \u2551  url : " + url);
            if (headers != null && headers.size() > 0) {
                // The pattern is case-insensitive and multiline, so a line such as Authorization:
                // abc becomes Authorization: <hidden> while other headers stay readable.
                LogUtils2.e(tag, "headers : "
                        + headers.toString().replaceAll("(?im)^(Authorization:).*$", "$1 <hidden>"));
            }
            RequestBody requestBody = request.body();//获取请求体
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    LogUtils2.e(tag, "requestBody's contentType : " + mediaType.toString());
                    //log body
                    if (logBody && isReadableType(mediaType)) {
                        LogUtils2.e("", //
                                "requestBody's content : " + bodyToString(request));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Form fields are logged one by one as name=value when logBody is set.
        if (request.method().equals("POST") && request.body() instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody formBodys = (FormBody) request.body();
            if (formBodys != null) {
                for (int i = 0; i < formBodys.size(); i++) {
                    if (logBody) {
                        LogUtils2.e("formBody ", formBodys.name(i) + "=" + formBodys.value(i));
                    }
                    formBuilder.add(formBodys.name(i), formBodys.value(i));
                }
            }
            request = request.newBuilder().post(formBodys).build();
        }

        return logResponse(chain.proceed(request));
    }

    private Response logResponse(Response response) {

        try {

            // The copy shares the same body as response, so reading it below consumes the original
            // too.
            Response newBuilder = response.newBuilder().build();

            LogUtils2.e(tag,//获取返回的状态码,content,协议
                    "  \u2551  code : " + newBuilder.code()//
                            + "  \u2551  protocol : " + newBuilder.protocol()//
            );

            // Body logging needs both logBody and a non-empty status message.
            if (!TextUtils.isEmpty(newBuilder.message()) && logBody) {

                ResponseBody responseBody = newBuilder.body();
                if (responseBody != null) {

                    MediaType mediaType = responseBody.contentType();//获取内容响应类型
                    if (mediaType != null) {
                        LogUtils2.e(tag, "responseBody's contentType : " + mediaType.toString());//打印类型

                        if (isReadableType(mediaType)) {
                            //获取内容字符串
                            String resp = responseBody.string();
                            LogUtils2.e(mediaType.subtype() + " ---------- ");
                            LogUtils2.e("resp->", resp);

                            // The text is also passed to LogUtils2.xml or LogUtils2.json by
                            // subtype, or to Log.d for any other readable type.
                            if (mediaType.subtype().equals("xml")) {
                                LogUtils2.xml(resp);
                            } else if (mediaType.subtype().equals("json")) {
                                LogUtils2.json(resp);
                            } else {
                                Log.d(tag, resp);
                            }

                            //!!!!! 内容显示后 需要重新得到, 不然流已经关闭了
                            responseBody = ResponseBody.create(mediaType, resp);
                            // Built from the original response with only the body replaced by one
                            // holding the logged text.
                            return response.newBuilder()
                                    .body(responseBody)
                                    .build();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the body was not logged or an exception was caught.
        return response;
    }


    // Whether the media type is text that can be written to the log.
    private boolean isReadableType(MediaType mediaType) {
        // Example: text/plain passes on its type; application/json passes on its subtype;
        // application/problem+json and image/png do not, since the subtype must match exactly.
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        } else if (mediaType.subtype() != null//
                && (mediaType.subtype().equals("json")//
                || mediaType.subtype().equals("xml")//
                || mediaType.subtype().equals("html")//
                || mediaType.subtype().equals("webviewhtml")//
        )) {
            return true;
        }
        return false;
    }

    /**
     * Writes the request body into a fresh Buffer and decodes it as UTF-8; an IOException yields a
     * fixed message instead of the content.
     */
    private String bodyToString(final Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

}
