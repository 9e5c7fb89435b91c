/*
 * Receives the outcome of an AndPermission request made by PermissionHelper. A grant calls the
 * caller's listener with the request code. A denial the user made permanent opens the library's
 * settings dialog with the caller's message.
 */
package com.xy.commonlib.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.xy.commonlib.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * PermissionCallback
 */
final class PermissionCallback implements PermissionListener {

    PermissionCallback(PermissionHelper.OnGrantedListener listener, Context context, String permissionMessage) {
        this.listener = listener;
        this.context = context;
        this.message = permissionMessage;
    }

    final PermissionHelper.OnGrantedListener listener;
    final Context context;
    final String message;

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // The listener may be null, in which case a grant produces no callback.
        if (listener != null) {
            listener.onGranted(requestCode);
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
            // 用自定义的提示语。
            AndPermission.defaultSettingDialog(context)
                    .setTitle(context.getString(R.string.cant_use_str))
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.set_str))
                    .show();
        }
    }
}
