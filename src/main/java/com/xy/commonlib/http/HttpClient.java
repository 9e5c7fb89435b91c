package com.xy.commonlib.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Exposes the client's Retrofit and the builders, returned so callers can chain.
 */
public interface HttpClient {

    public Retrofit getRetrofit();

    OkHttpClient.Builder addInterceptor(Interceptor interceptor);

    Retrofit.Builder addConverterFactory(Converter.Factory factory);
}
