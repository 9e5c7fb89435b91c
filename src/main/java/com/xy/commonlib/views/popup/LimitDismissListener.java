/*
 * Dismiss callback for ReviewListPopup that posts LimitDimResetTask to run 290 ms later on the
 * current thread's looper, lifting the 0.65 dim.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

class LimitDismissListener implements PopupWindow.OnDismissListener {
    final ReviewListPopup popup;
    final Activity activity;

    LimitDismissListener(ReviewListPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Handler().postDelayed(new LimitDimResetTask(this), 290);
    }
}
