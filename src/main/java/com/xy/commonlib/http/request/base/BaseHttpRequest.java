/*
 * Holds the caller either strongly or weakly, never both, plus a parameter map that TaskPool reads
 * when it builds the body. Subclasses name the path and receive progress, success and failure. By
 * default onFailure forwards to onError, so a subclass may override either one.
 */
package com.xy.commonlib.http.request.base;

import com.xy.commonlib.http.request.RequestParams;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.json.JSONObject;

/**
 * A multipart upload to the server: its params (files and form fields) go to getUrl() under the
 * server's base url. Run by TaskPool; every callback comes on the main thread, with the reference
 * given here (held weakly when asked, so a closed activity may come back as null). T is the type
 * of the reply's resultObject.
 */
public abstract class BaseHttpRequest<A, T> {
    private final A reference;
    private final WeakReference<A> weakReference;
    private final RequestParams params = new RequestParams();

    public BaseHttpRequest(A reference, boolean weak) {
        // Exactly one field is set: when weak is true the strong field is null, otherwise the weak
        // wrapper is.
        this.reference = weak ? null : reference;
        this.weakReference = weak ? new WeakReference<>(reference) : null;
    }

    public A getReference() {
        // With a weak reference this returns null once the caller is collected, so every callback
        // may get null as its reference.
        return weakReference != null ? weakReference.get() : reference;
    }

    public RequestParams getParams() {
        return params;
    }

    /**
     * A File or a List of Files is sent as file parts, anything else as a text field.
     */
    public void addParam(String key, Object value) {
        params.putAll(Collections.singletonMap(key, value));
    }

    /**
     * Same as addParam; both spellings reach the same map.
     */
    public void addParams(String key, Object value) {
        addParam(key, value);
    }

    /**
     * The path under the server's base url.
     */
    public abstract String getUrl();

    /**
     * TaskPool calls this with 0 and the body length before sending, and with the length twice
     * just before onSuccess. The length is -1 when it can't be measured.
     */
    public abstract void onProgress(A reference, long current, long total);

    /**
     * response is the whole reply parsed as JSON, or null if that parse failed.
     */
    public abstract void onSuccess(A reference, int code, String msg, T data, JSONObject response);

    /**
     * body is the raw reply, if any; msg the server's message or the failure's text.
     */
    public void onFailure(A reference, int code, String body, String msg) {
        onError(reference, code, body, msg);
    }

    /**
     * Empty, so a request that overrides neither failure method ignores its failures.
     */
    public void onError(A reference, int code, String body, String msg) {
    }
}
