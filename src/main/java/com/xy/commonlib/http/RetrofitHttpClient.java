package com.xy.commonlib.http;

import java.util.concurrent.TimeUnit;

import com.xy.commonlib.http.converter.GsonConverterFactory;
import com.xy.commonlib.http.interceptor.AuthInterceptor;
import com.xy.commonlib.http.interceptor.LogInterceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHttpClient implements HttpClient {

    /**
     * The client built last, for the static createService; each client builds and keeps its own.
     */
    private static volatile Retrofit retrofit;
    private volatile Retrofit clientRetrofit;
    private Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    protected OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public RetrofitHttpClient(String url) {

        // Retrofit asks converter factories in the order added, so NullableConverterFactory sees
        // responses first and hands off to the Gson factory. GsonConverterFactory accepts every
        // type, so factories added later through addConverterFactory never get response bodies.
        // clientBuilder.build() runs in getRetrofit, so changes to clientBuilder made before the
        // first getRetrofit reach this client.
        clientBuilder
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new LogInterceptor("saModule", true));//log intercept
        retrofitBuilder
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new NullableConverterFactory())//
                .addConverterFactory(GsonConverterFactory.create())//转化工厂的添加,有先后顺序
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(serverUrl(url));
    }

    /**
     * With the system property server.url set (e.g. http://127.0.0.1:8080/), the url keeps its path
     * and takes the setting's scheme, host and port; unset, the url stays as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl setting = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(setting.scheme()).host(setting.host())
                .port(setting.port()).build().toString();
    }

    @Override
    public Retrofit getRetrofit() {
        // volatile plus the second check inside the lock means only one thread builds, and other
        // threads see the finished instance.
        if (clientRetrofit == null) {
            synchronized (this) {
                if (clientRetrofit == null) {
                    // Builder changes made after this first build are not picked up.
                    clientRetrofit = retrofitBuilder.client(clientBuilder.build()).build();
                    retrofit = clientRetrofit;
                }
            }
        }
        return clientRetrofit;
    }

    @Override
    public OkHttpClient.Builder addInterceptor(Interceptor interceptor) {
        return clientBuilder.addInterceptor(interceptor);
    }

    @Override
    public Retrofit.Builder addConverterFactory(Converter.Factory factory) {
        return retrofitBuilder.addConverterFactory(factory);
    }

    public static <T> T createService(Class<T> clz) {
        // Uses the client built last, so getRetrofit must have been called first.
        return retrofit.create(clz);
    }
}
