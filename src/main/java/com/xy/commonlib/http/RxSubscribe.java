/*
 * Observer for DataResponse streams that shows a progress view while a request runs when given a
 * Context, passes the payload of a success-coded response to onSuccess, and turns each failure
 * into a toast through showError. Both onComplete and onError dismiss the progress view.
 */
package com.xy.commonlib.http;

import android.content.Context;

import com.xy.commonlib.http.dao.DataResponse;
import com.xy.commonlib.http.exc.ErrorMessages;
import com.xy.commonlib.http.exc.ResponseException;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.ToastUtils;
import com.xy.commonlib.views.ProgressView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

import retrofit2.HttpException;

public abstract class RxSubscribe<T> implements Observer<DataResponse<T>> {

    private Context context;
    private ProgressView progressView;

    public RxSubscribe() {

    }

    public RxSubscribe(Context context) {
        this.context = context;
    }

    /**
     * Every onError branch reports through here, so an override that skips this body also leaves
     * the progress view showing.
     */
    protected void showError(int code, String msg) {
        ToastUtils.getInstance().showToast(msg);
        dismissProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException) {
            showError(403, e.getMessage());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 404) {
                showError(httpException.code(), "服务器离家出走了");
            } else {
                showError(httpException.code(), httpException.message());
            }
        } else if (e instanceof ResponseException) {
            ResponseException responseException = (ResponseException) e;
            showError(responseException.getCode(), responseException.getMsg());
            // The toast is shown first, then the app is sent back to login.
            if (responseException.getCode() == ResultCodes.codes.loginExpiredCode()) {
                CommonUtils.restartToLogin();
            }
        } else {
            showError(9999, ErrorMessages.getErrorMessage(e));
        }

    }

    @Override
    public void onNext(DataResponse<T> value) {
        // Responses with any other code reach no callback.
        if (value.getCode() == ResultCodes.codes.successCode()) {
            onSuccess(value.getResultObject());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

        // The null check keeps a second onSubscribe from opening a second view; dismissProgress
        // resets the field so a later subscription can show one again.
        if (context != null && progressView == null) {
            progressView = ProgressView.show(context);
        }
    }

    /**
     * Calls _onNext by default, so overriding this without super bypasses _onNext.
     */
    protected void onSuccess(T t) {
        _onNext(t);
    }

    /**
     * Another name of onSuccess, for the subscribers that override it instead.
     */
    protected void _onNext(T t) {
    }

    private void dismissProgress() {
        if (context != null && progressView != null && progressView.isShowing()) {
            progressView.dismiss();
            progressView = null;
        }
    }
}
