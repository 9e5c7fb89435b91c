/*
 * Dismiss callback for ExpandedTouchPopup that posts ExpandedDimResetTask with a 290 ms delay on a
 * Handler bound to the current thread's looper, undoing the 0.65 dim afterwards.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

class ExpandedDismissListener implements PopupWindow.OnDismissListener {
    final ExpandedTouchPopup popup;
    final Activity activity;

    ExpandedDismissListener(ExpandedTouchPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Handler().postDelayed(new ExpandedDimResetTask(this), 290);
    }
}
