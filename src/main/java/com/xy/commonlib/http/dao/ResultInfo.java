/*
 * Holds one typed server result: the data payload, a count, a success flag, a code, a message, a
 * trace id and the raw JSON. It is a plain bean, and toString prints every field for logging.
 */
package com.xy.commonlib.http.dao;

import org.json.JSONObject;

public class ResultInfo<T> {

    private String msg;
    private T datas;
    private int resnumber;
    /**
     * The class has no getter or setter for this field, so toString is its only reader.
     */
    private String traceId;
    private int code;
    private boolean success;
    private JSONObject object;


    public int getCode() {
        return code;
    }

    public T getDatas() {
        return datas;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getObject() {
        return object;
    }

    public int getResnumber() {
        return resnumber;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public void setResnumber(int resnumber) {
        this.resnumber = resnumber;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // All seven fields are printed, strings quoted, so a null msg prints as 'null' inside
        // quotes.
        return "ResultInfo{" +
                "msg='" + msg + '\'' +
                ", datas=" + datas +
                ", resnumber=" + resnumber +
                ", traceId='" + traceId + '\'' +
                ", code=" + code +
                ", success=" + success +
                ", object=" + object +
                '}';
    }
}
