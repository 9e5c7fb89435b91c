/*
 * Sends Double items to onMessage as a one-decimal string from CommonUtils.formatOneDecimal,
 * skipping onResult; every other item goes through BaseObserver.onNext to onResult.
 */
package com.xy.commonlib.http.client;

import com.xy.commonlib.util.CommonUtils;

/**
 * 数字感知， 进度用小数表示
 * <p>
 * 如果是 泛型是 Double 将转换成 String
 */
public abstract class NumberAwareObserver<T> extends BaseObserver<T> {


    @Override
    public void onNext(T entiy) {
        if (entiy instanceof Double) {
            onMessage(CommonUtils.formatOneDecimal((double) entiy));
        } else {
            super.onNext(entiy);
        }

    }
}
