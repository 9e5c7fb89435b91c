/*
 * Builds one shared Retrofit client on the API base URL when the class loads, and getService
 * returns a Retrofit-generated ApiService from it on each call.
 */
package alsarex.com.foodsafetyapp.api;

import com.xy.commonlib.http.RetrofitHttpClient;

public class ApiClient extends RetrofitHttpClient {
    private static ApiClient instance = new ApiClient(ApiService.BASE_URL);
    public ApiClient(String baseUrl) {
        super(baseUrl);
    }

    public static ApiService getService() {
        return instance.getRetrofit().create(ApiService.class);
    }
}
