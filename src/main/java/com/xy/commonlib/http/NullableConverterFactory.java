/*
 * Accepts every response type and wraps the converter found by nextResponseBodyConverter, which
 * skips this factory and asks the ones added after it, so empty bodies become null.
 */
package com.xy.commonlib.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullableConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new NullableBodyConverter(this, retrofit.nextResponseBodyConverter(this, type, annotations));
    }
}
