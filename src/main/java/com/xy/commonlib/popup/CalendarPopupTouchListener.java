/*
 * Closes the calendar popup on the first touch event its content view receives, clearing
 * focusability first.
 */
package com.xy.commonlib.popup;

import android.view.MotionEvent;
import android.view.View;

class CalendarPopupTouchListener implements View.OnTouchListener {
    final CalendarPopup popup;

    CalendarPopupTouchListener(CalendarPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.setFocusable(false);
        popup.dismiss();
        // Returning true consumes the event.
        return true;
    }
}
