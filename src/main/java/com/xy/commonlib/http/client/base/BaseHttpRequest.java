/*
 * Adds nothing: the constructor passes the reference and the weak flag unchanged to the request
 * base.
 */
package com.xy.commonlib.http.client.base;

/**
 * Another name of {@link com.xy.commonlib.http.request.base.BaseHttpRequest}, kept for its caller.
 */
public abstract class BaseHttpRequest<A, T> extends com.xy.commonlib.http.request.base.BaseHttpRequest<A, T> {

    public BaseHttpRequest(A reference, boolean weak) {
        super(reference, weak);
    }
}
