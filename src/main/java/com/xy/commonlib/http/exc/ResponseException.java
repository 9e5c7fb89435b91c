/*
 * Carries the reply's code and message. msg also goes to IOException, so getMessage and getMsg
 * return the same text.
 */
package com.xy.commonlib.http.exc;

import java.io.IOException;

/**
 * A reply whose code is not success; thrown from the response converter, so it is an IOException.
 */
public class ResponseException extends IOException {
    private final int code;
    private final String msg;

    public ResponseException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
