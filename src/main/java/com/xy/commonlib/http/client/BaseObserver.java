/*
 * Base RxJava observer for network calls: it keeps the Disposable from onSubscribe, logs each
 * callback under the "net" tag, hands every item to the subclass's onResult, and offers onMessage
 * as an empty hook that subclasses may override.
 */
package com.xy.commonlib.http.client;

import com.xy.commonlib.log.LogUtils2;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<V> implements Observer<V> {
    private Disposable disposable;


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(V v) {
        LogUtils2.d("net", "onNext()");
        onResult(v);
    }


    @Override
    public void onError(Throwable e) {
        LogUtils2.d("net", "onError()");
    }

    @Override
    public void onComplete() {
        LogUtils2.d("net", "onComplete()");
    }

    protected abstract void onResult(V entiy);

    protected void onMessage(String message) {
    }


}
