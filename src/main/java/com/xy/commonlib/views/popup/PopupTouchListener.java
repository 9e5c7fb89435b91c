/*
 * Touch handler for ContentPopup: when dismissOnTouch is set, a touch removes focus and dismisses
 * the popup. It always returns false, so the event is never consumed.
 */
package com.xy.commonlib.views.popup;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final ContentPopup popup;
    final boolean dismissOnTouch;

    PopupTouchListener(ContentPopup popup, boolean dismissOnTouch) {
        this.popup = popup;
        this.dismissOnTouch = dismissOnTouch;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (dismissOnTouch) {
            popup.setFocusable(false);
            popup.dismiss();
        }
        return false;
    }
}
