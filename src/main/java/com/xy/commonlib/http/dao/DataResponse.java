/*
 * Holds one parsed server reply: a numeric code, a message, a typed result and the raw JSON
 * object. Fields are public and also have getters and setters, so callers may use either.
 */
package com.xy.commonlib.http.dao;

import org.json.JSONObject;

public class DataResponse<T> {

   public int code;
   public String msg;
   public T resultObject;
   public JSONObject object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResultObject() {
        return resultObject;
    }

    public void setResultObject(T resultObject) {
        this.resultObject = resultObject;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
