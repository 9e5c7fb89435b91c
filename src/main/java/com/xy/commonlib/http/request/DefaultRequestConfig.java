/*
 * Supplies empty parameter and form maps, an Authorization header carrying the token from
 * UserPrefs, and a fixed HTTPS base URL.
 */
package com.xy.commonlib.http.request;

import com.xy.commonlib.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class DefaultRequestConfig extends RequestConfig {

    @Override
    public Map getParams() {
        // Every call returns a fresh map, so a caller filling one does not change what later calls
        // get.
        final HashMap<Object,Object> map = new HashMap<>();
        return map;
    }

    @Override
    public Map getFormFields() {
        final HashMap<Object, Object> map = new HashMap<>();
        return map;
    }

    @Override
    public Map getHeaders() {
        final HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("Authorization", UserPrefs.getToken());
        return objectObjectHashMap;
    }

    @Override
    public String getBaseUrl() {
        return "https://api.example/foodsafety-app/t3933/";
    }
}
