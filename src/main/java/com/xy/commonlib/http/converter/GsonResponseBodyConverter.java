/*
 * Reads the response text once, parses it first as a BaseResultBean to check the result code, and
 * only on the success code parses the same text into the requested type.
 */
package com.xy.commonlib.http.converter;

import com.google.gson.Gson;
import com.xy.commonlib.http.ResultCodes;
import com.xy.commonlib.http.dao.BaseResultBean;
import com.xy.commonlib.http.exc.ResponseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, which is why both parses reuse this one string.
        String response = value.string();//拿到返回的data
        try {
            //先解析出模板类判断code是否成功获取
            BaseResultBean resultBean = gson.fromJson(response, BaseResultBean.class);
            //是否请求接口成功了
            if (resultBean.code == ResultCodes.codes.successCode()) {
                /*return value 类型已经确定了是要请求类型的泛型封装类*/
                return gson.fromJson(response, type);
            } else {

                // RxSubscribe.onError turns this into a toast with the server's message.
                throw new ResponseException(resultBean.getMsg(), resultBean.getCode());
            }
        } finally {//关闭流
            value.close();
        }

    }
}
