/*
 * Chainable builder over one HashMap of request parameters; strings and ints are stored as
 * strings, files as File or List<File>, and a repeated key overwrites the earlier value.
 */
package com.xy.commonlib.http.request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包含所有的用户请求参数
 */
public class RequestParams {
  private HashMap<String, Object> params = new HashMap<>();

  public RequestParams put(String key, String value) {
    params.put(key, value);
    return this;
  }

  public RequestParams put(String key,int code){
    // For example, put("page", 2) stores "2".
    params.put(key,String.valueOf(code));
    return this;
  }

  public RequestParams putAll(Map map) {
    if (params == null) {
      params = new HashMap<>();
    }
    params.putAll(map);
    return this;
  }

  public HashMap<String, Object> getParams() {
    return params;
  }

  public boolean hasFile() {
    for (Map.Entry<String, Object> param : params.entrySet()) {
      Object val = param.getValue();
      if (val instanceof File)
        return true;
      // Only the first element is checked: [file, "x"] counts as a file, while ["x", file] and an
      // empty list do not.
      if (val instanceof List && !((List) val).isEmpty() && (((List) val).get(0) instanceof File))
        return true;
    }
    return false;
  }

  public RequestParams put(String key, File file) {
    params.put(key,file);
    return this;
  }

  public RequestParams put(String key, List<File> files) {
    params.put(key,files);
    return this;
  }
}
