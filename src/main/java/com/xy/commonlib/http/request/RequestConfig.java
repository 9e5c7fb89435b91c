/*
 * Abstract source of a base URL, query parameters, form fields and headers for a request.
 */
package com.xy.commonlib.http.request;

import java.util.Map;

public abstract class RequestConfig {

   public abstract String getBaseUrl();

   public abstract  Map getParams();

   public abstract  Map getFormFields();

   public  abstract Map getHeaders();
}
