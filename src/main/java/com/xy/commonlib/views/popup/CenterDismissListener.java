/*
 * On dismissal of a CenterDimPopup, waits 290 ms on the current thread's looper and then runs
 * CenterDimResetTask, so the activity stays dimmed briefly after the popup closes.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

class CenterDismissListener implements PopupWindow.OnDismissListener {
    final CenterDimPopup popup;
    final Activity activity;

    CenterDismissListener(CenterDimPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Handler().postDelayed(new CenterDimResetTask(this), 290);
    }
}
