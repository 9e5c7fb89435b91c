/*
 * Requests runtime permissions through AndPermission, pairing each request with a
 * PermissionCallback for the result and an explanation dialog for the rationale step.
 */
package com.xy.commonlib.util;

import android.content.Context;

import android.support.v7.app.AlertDialog;

import com.xy.commonlib.R;

/**
 * 权限申请工具类
 */
public class PermissionHelper {

    /**
     * Called only on success, with the request code passed to requestPermission, so one listener
     * can tell several requests apart.
     */
    public interface OnGrantedListener {
        void onGranted(int requestCode);
    }

    /**
     * 请求权限
     *
     * @param requestCode       requestCode
     * @param permissionMessage 权限为何在该页面申请
     * @param listener          授权成功回调
     * @param permissions       权限列表
     */
    public static void requestPermission(Context context, int requestCode,
                                         final String permissionMessage,
                                         final OnGrantedListener listener, String... permissions) {
        // The request is configured first and start() sends it. When the library asks for a
        // rationale, the dialog shows permissionMessage. Confirm resumes the request and cancel
        // drops it, each after closing the dialog.
        com.yanzhenjie.permission.AndPermission.with(context)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionCallback(listener, context, permissionMessage))
                .rationale((i, rationale) -> {
                    // 最终让框架执行请求权限的操作，或者拒绝权限请求。
                    new AlertDialog.Builder(context).setMessage(permissionMessage)
                            .setPositiveButton(context.getString(R.string.confirm_str), (dialog1, which) -> {
                                dialog1.cancel();
                                rationale.resume();   // 重新申请权限
                            })
                            .setNegativeButton(context.getString(R.string.cancel_str), (dialog1, which) -> {
                                dialog1.cancel();
                                rationale.cancel();    // 取消请求权限。
                            })
                            .
                                    show();
                })
                .

                        start();
    }
}
