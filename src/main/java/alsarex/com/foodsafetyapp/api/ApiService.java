/*
 * Declares the Retrofit endpoints, relative to AppConfig's base URL. Login is a POST with a
 * request body built by the caller and returns login data. Logout is a POST with no body. Both
 * return RxJava Observables of a wrapped response.
 */
package alsarex.com.foodsafetyapp.api;

import com.xy.commonlib.http.dao.DataResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Headers;

import alsarex.com.foodsafetyapp.AppConfig;
import alsarex.com.foodsafetyapp.start.dao.LoginData;

public interface ApiService {
    String BASE_URL = AppConfig.BASE_URL;

    /**
     * 登录接口
     */
    @POST("login/login.do")
    Observable<DataResponse<LoginData>> login(
            @Body RequestBody body
    );

    /**
     * 退出接口
     */
    @Headers("Content-Type:text/html")
    @POST("login/logout.do")
    Observable<DataResponse<Object>> logout();
}
