/*
 * Builds one shared Retrofit client on ApiService.BASE_URL when the class loads, and getService
 * creates ApiService proxies from it.
 */
package alsarex.com.samodule.common;

import com.xy.commonlib.http.RetrofitHttpClient;

/**
 *
 * 请求用的管理类
 */

public class ApiClient extends RetrofitHttpClient {
    private static ApiClient instance = new ApiClient(ApiService.BASE_URL);

    public ApiClient(String baseUrl) {
        super(baseUrl);
    }
    public static ApiService getService() {
        return instance.getRetrofit().create(ApiService.class);
    }
}
