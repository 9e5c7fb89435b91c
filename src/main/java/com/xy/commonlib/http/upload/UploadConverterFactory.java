/*
 * Lets Retrofit build request bodies for methods marked with @Upload through a new
 * MultipartBodyConverter, and returns null for all other methods so later factories such as Gson
 * handle them.
 */
package com.xy.commonlib.http.upload;

import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 为带 @Upload 注解的方法提供 MultipartBody 转换器
 */
public class UploadConverterFactory extends Converter.Factory {

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations,
                                                   Retrofit retrofit) {
        for (Annotation annotation : methodAnnotations) {
            // Only method annotations are checked; parameter annotations are ignored.
            if (annotation instanceof Upload){
               return new MultipartBodyConverter();
            }
        }
        return null;
    }


    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Response bodies are left to other factories; the inherited method supplies no converter.
        return super.responseBodyConverter(type, annotations, retrofit);
    }
}
