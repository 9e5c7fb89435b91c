/*
 * Clears the disposables before nulling the instance. With no instance set, reset does nothing, so
 * a second call in a row returns at once.
 */
package com.xy.commonlib.http.core.client;

import com.xy.commonlib.http.client.RetrofitClient;

/**
 * Drops the library's shared client, with its pending calls, so the next user starts a fresh one.
 */
public class ApiClient {

    public static void reset() {
        if (RetrofitClient.instance != null) {
            RetrofitClient.clearDisposables();
            RetrofitClient.instance = null;
        }
    }
}
