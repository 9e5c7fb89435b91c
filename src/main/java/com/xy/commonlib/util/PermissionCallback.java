package com.xy.commonlib.util;

import android.content.Context;
import android.support.annotation.F;

import com.xy.commonlib.R;
import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.f;

import java.util.List;

/**
 * PermissionCallback
 */
final class PermissionCallback implements f {

    /**
     * Carries what the request needs to report back. listener may be null.
     */
    PermissionCallback(PermissionHelper.OnGrantedListener listener, Context context, String permissionMessage) {
        this.listener = listener;
        this.context = context;
        this.message = permissionMessage;
    }

    final PermissionHelper.OnGrantedListener listener;
    final Context context;
    final String message;

    @Override
    public void a(int requestCode, @F List<String> grantPermissions) {
        // With a null listener the grant is ignored.
        if (listener != null) {
            listener.onGranted(requestCode);
        }
    }

    @Override
    public void b(int requestCode, @F List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (a_2.a(context, deniedPermissions)) {
            // 用自定义的提示语。
            a_2.a(context)
                    .c(context.getString(R.string.cant_use_str))
                    .a(message)
                    .b(context.getString(R.string.set_str))
                    .a();
        }
    }
}
