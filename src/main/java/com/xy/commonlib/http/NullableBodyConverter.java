/*
 * Wraps the converter Retrofit would otherwise use, so a body that reports zero length becomes
 * null; an unknown length (-1) still goes to the delegate.
 */
package com.xy.commonlib.http;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class NullableBodyConverter implements Converter<ResponseBody, Object> {
    final Converter delegate;
    final NullableConverterFactory factory;

    NullableBodyConverter(NullableConverterFactory factory, Converter delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {

        if (value.contentLength() == 0) return null; // An empty body converts to null.

        return delegate.convert(value);
    }
}
