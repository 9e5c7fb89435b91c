/*
 * Shows short messages through one lazily created Toast held by a lazily created singleton, so a
 * new message replaces the text of the current toast instead of queuing a second one.
 */
package com.xy.commonlib.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.commonlib.CommonLibApp;

/**
 * toast统一管理类
 */
public class ToastUtils {

    private static ToastUtils instance;

    private Toast toast;

    private View view;
    private TextView textView;

    private ToastUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ToastUtils getInstance(){
        if(null == instance) {
            instance = new ToastUtils();
        }
        return instance;
    }

    private Toast getToast(){
        if( null == toast ){
            toast = new Toast( CommonLibApp.getAppContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.setDuration( Toast.LENGTH_SHORT );
        }
        return toast;
    }

    /**
     * 显示Toast
     *
     */
    public Toast showToast(String message) {
        // The first call builds the toast with makeText, and later calls only swap its text.
        // Gravity is reset to CENTER on every call, which overrides the bottom gravity that
        // getToast and initToast set.
        if (toast == null) {
            toast = Toast.makeText(CommonLibApp.getAppContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    /**
     * 显示Toast
     *
     * @param resourceId
     */
    public Toast showToast(int resourceId) {
        return showToast(CommonLibApp.getAppContext().getString(resourceId));
    }

    private Toast initToast(View view){
        if( null == toast ){
            toast = new Toast( CommonLibApp.getAppContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.setDuration( Toast.LENGTH_SHORT );
        }
        return toast;
    }
}
