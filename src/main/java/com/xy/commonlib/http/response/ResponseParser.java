/*
 * Parses server JSON with a top-level code, msg and resultObject: parseResult reads only code and
 * msg into a ResultInfo, while parseData decodes resultObject when code is 1. The target type
 * comes from the constructor, which reads the second type argument of the given class's generic
 * superclass.
 */
package com.xy.commonlib.http.response;

import com.google.gson.Gson;
import com.xy.commonlib.log.LogUtils2;
import com.xy.commonlib.http.dao.ResultInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 解析服务器返回的数据
 * 实体类型取自传入类的父类的第二个泛型参数
 */
public class ResponseParser<T> {
    private Class<T> entityClass;
    private Type entityType;

    public ResponseParser(Class<?> clz) {
        Type genType = clz.getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // For a superclass with arguments <Req, User>, entityClass is User; with <Req,
        // List<User>>, entityType keeps the full List<User> type so Gson can build the elements.
        // With any other argument count both stay null.
        if (params.length == 2) {
            if (params[1] instanceof Class) {//非泛型的实体类型
                entityClass = (Class<T>) params[1];
            } else {
                entityType = params[1];//带泛型的类型, 如 List<T>
            }
        }
    }

    /**
     * 将 resultObject 的内容解析为实体, 失败时返回 null
     *
     * @param response
     */
    private T parseEntity(String response) {
        try {
            if (entityClass != null) {//说明不是List<T>  是T
                String className = entityClass.getSimpleName() ;
                switch (className) {
                    // A String target returns the resultObject text unchanged instead of running
                    // it through Gson.
                    case "String":
                        return (T)response;

                    default:
                        return new Gson().fromJson(response, entityClass);
                }
            } else {//是List<T>
                return new Gson().fromJson(response, entityType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析返回结果中的 code 和 msg, 组装成 ResultInfo
     */
    public ResultInfo<T> parseResult(String response) {
        ResultInfo<T> resultInfo = new ResultInfo();
        try {
            final JSONObject jsonObject = new JSONObject(response);
            // A missing code becomes -1 and a missing msg an empty string; unparseable JSON
            // instead yields code 100006 with a fixed retry message.
            String msg = jsonObject.optString("msg");
            int code = jsonObject.optInt("code", -1);
            resultInfo.setMsg(msg);
            resultInfo.setCode(code);
        } catch (Exception e) {
            resultInfo.setCode(100006);
            resultInfo.setMsg("连接失败，请稍候重试");
            LogUtils2.e("错误状态码："+resultInfo.getCode()+"----数据格式解析异常");
            e.printStackTrace();
        }
        return resultInfo;
    }

    /**
     * 解析服务器返回的数据, code 为 1 时解析 resultObject
     */
    public T parseData(String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            final int code = jsonObject.optInt("code", -1);
            // Any code other than 1, or invalid JSON, returns null.
            if (1 == code) {
                return parseEntity(jsonObject.optString("resultObject"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
