package com.xy.commonlib.http;

import java.util.concurrent.TimeUnit;

import com.xy.commonlib.http.converter.GsonConverterFactory;
import com.xy.commonlib.http.interceptor.AuthInterceptor;
import com.xy.commonlib.http.interceptor.LogInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHttpClient implements HttpClient {

    private static volatile Retrofit retrofit;
    private Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    protected OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public RetrofitHttpClient(String url) {

        // Retrofit asks converter factories in the order added, so NullableConverterFactory sees
        // responses first and hands off to the Gson factory. GsonConverterFactory accepts every
        // type, so factories added later through addConverterFactory never get response bodies.
        // clientBuilder.build() runs here, so later changes to clientBuilder do not reach this
        // client.
        retrofitBuilder
                .a(retrofit2.a.b.c_2.a())
                .addConverterFactory(new NullableConverterFactory())//
                .addConverterFactory(GsonConverterFactory.create())//转化工厂的添加,有先后顺序
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                .client(clientBuilder
                        .b(20L, TimeUnit.SECONDS)
                        .d(10L, TimeUnit.SECONDS)
                        .e(10L, TimeUnit.SECONDS)
                        .a(new AuthInterceptor())
                        .a(new LogInterceptor("saModule", true))//log intercept
                        .build())
                .baseUrl(url);
    }

    @Override
    public Retrofit getRetrofit() {
        // volatile plus the second check inside the lock means only one thread builds, and other
        // threads see the finished instance.
        if (retrofit == null) {
            synchronized (RetrofitHttpClient.class) {
                if (retrofit == null) {
                    // Builder changes made after this first build are not picked up.
                    retrofit = retrofitBuilder.build();
                }
            }
        }
        return retrofit;
    }

    @Override
    public OkHttpClient.Builder addInterceptor(Interceptor interceptor) {
        return clientBuilder.a(interceptor);
    }

    @Override
    public Retrofit.Builder addConverterFactory(Converter.Factory factory) {
        return retrofitBuilder.addConverterFactory(factory);
    }

    public static <T> T createService(Class<T> clz) {
        // Uses the shared instance directly, so getRetrofit must have been called first.
        return retrofit.create(clz);
    }
}
