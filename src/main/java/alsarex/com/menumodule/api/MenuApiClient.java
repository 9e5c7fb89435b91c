/*
 * Keeps one client built on MenuApiService.BASE_URL; getService asks its Retrofit for a fresh
 * MenuApiService implementation on each call.
 */
package alsarex.com.menumodule.api;

import com.xy.commonlib.http.RetrofitHttpClient;

public class MenuApiClient extends RetrofitHttpClient {


    private static MenuApiClient instance = new MenuApiClient(MenuApiService.BASE_URL);


    public MenuApiClient(String baseurl) {
        super(baseurl);
    }

    public static MenuApiService getService() {
        return instance.getRetrofit().create(MenuApiService.class);
    }

}
