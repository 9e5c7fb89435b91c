/*
 * Screen-adaptation listener registered by CommonLibApp: AutoSize calls it before and after
 * adapting each target, and it logs the target's class name each time through AutoSize's logger.
 */
package com.xy.commonlib;

import android.app.Activity;

import java.util.Locale;

import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.LogUtils;

class AutoSizeAdaptListener implements onAdaptListener {
    final CommonLibApp app;

    AutoSizeAdaptListener(CommonLibApp app) {
        this.app=app;
    }


    @Override
    public void onAdaptAfter(Object obj, Activity activty) {
        // obj must be non-null, since its class name is read to build the message.
        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", obj.getClass().getName()));
    }


    @Override
    public void onAdaptBefore(Object obj, Activity activty) {
        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", obj.getClass().getName()));
    }
}
