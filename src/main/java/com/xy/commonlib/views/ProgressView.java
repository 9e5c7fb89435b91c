/*
 * Modal waiting dialog built by two static show helpers that differ only in the message line: one
 * hides it and the other fills it. Each uses the ProgressHUD style and the progress_hud layout,
 * centers and lightly dims the window, shows it and returns it for the caller to dismiss.
 */
package com.xy.commonlib.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xy.commonlib.R;

/**
 * 显示等待对话框.
 */
public class ProgressView extends Dialog {

	public ProgressView(Context context) {
		super(context);
	}

	public ProgressView(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressView show(Context context) {
		final ProgressView dialog = new ProgressView(context, R.style.ProgressHUD);
		dialog.setTitle(null);
		dialog.setContentView(R.layout.progress_hud);
		dialog.findViewById(R.id.message).setVisibility(View.GONE);
		// The dialog is not cancelable, so a back press does not cancel it; the key listener below
		// dismisses it on back instead, without a cancel callback.
		dialog.setCancelable(false);
		dialog.setOnCancelListener(null);
        Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Written into the window's attributes object, which the setAttributes call below
			// applies.
			lp.gravity = Gravity.CENTER;
		}
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Light dimming: 0 leaves the background as it is and 1 blacks it out.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
		dialog.show();
		dialog.setOnKeyListener((dialogs, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dialog.dismiss();
			}
			// The listener sees both the press and the release of the back key; returning false
			// leaves each event to default handling.
			return false;
		});
		return dialog;
	}

	public static ProgressView show(Context context, String message) {
		final ProgressView dialog = new ProgressView(context, R.style.ProgressHUD);
		dialog.setTitle(null);
		dialog.setContentView(R.layout.progress_hud);
		TextView msg = dialog.findViewById(R.id.message);
		msg.setText(message);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(null);
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.CENTER;
		}
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
		dialog.show();
        dialog.setOnKeyListener((dialogs, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 有意留空，不调用父类实现
	}

}
