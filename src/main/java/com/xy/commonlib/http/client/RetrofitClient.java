/*
 * Lazily builds one Retrofit instance over an OkHttp client with auth and logging interceptors,
 * and creates API service proxies from it. A shared CompositeDisposable lets callers register
 * subscriptions and cancel them together.
 */
package com.xy.commonlib.http.client;

import com.xy.commonlib.http.interceptor.AuthInterceptor;
import com.xy.commonlib.http.interceptor.LogInterceptor;
import com.xy.commonlib.http.upload.UploadConverterFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient{

  protected Retrofit retrofit;
  protected CompositeDisposable disposables;
  public static volatile RetrofitClient instance;



  private RetrofitClient() {
    retrofit = buildRetrofit();
    disposables = new CompositeDisposable();
  }

  public static <T> T createService(Class<T> service) {
    return getInstance().retrofit.create( service);
  }


  /**
   * Lazily creates the single instance on first use; later calls return the same object.
   */
  public static synchronized RetrofitClient getInstance() {
    if (instance == null) {
      synchronized (RetrofitClient.class) {
        if (instance == null) {
          instance = new RetrofitClient();
        }
      }
    }
    return instance;
  }





  private OkHttpClient buildClient() {
    // Interceptors run in the order added, so the logger sees requests after the auth interceptor
    // has changed them.
    return new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .addInterceptor(new AuthInterceptor())
            .addInterceptor(new LogInterceptor("lib",true))
            .build() ;
  }

  private  Retrofit buildRetrofit(){
    // Converters are tried in the order added, so the upload converter gets the first chance at
    // each type before the Gson one.
    return new Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(new UploadConverterFactory())
            .addConverterFactory( com.xy.commonlib.http.converter.GsonConverterFactory.create())
            .baseUrl( "http://api.example/foodsafety-app/t3933/" )
            .client(buildClient())
            .build();
  }

    public static void addDisposable(Disposable disposable) {
        RetrofitClient.getInstance().disposables.add(disposable);
    }

    /**
     * clear disposes every registered subscription but leaves the container usable for new ones.
     */
    public static void clearDisposables(){
        RetrofitClient.getInstance().disposables.clear();
    }
}
