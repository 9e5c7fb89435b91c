/*
 * Picks the text by the failure's type: timeouts, unknown hosts, and both Gson and org.json parse
 * errors get fixed texts. Anything else shows its own message, or a fixed text when that message
 * is null.
 */
package com.xy.commonlib.http.exc;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * The text shown for a failure that is neither an HTTP error nor a server reply.
 */
public class ErrorMessages {

    public static String getErrorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍候重试";
        } else if (e instanceof UnknownHostException) {
            return "网络不可用，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return "数据解析错误";
        }
        return e.getMessage() != null ? e.getMessage() : "未知错误";
    }
}
