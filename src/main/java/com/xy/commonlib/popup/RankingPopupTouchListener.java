/*
 * Closes a RankingPopup on the first touch event its content view gets, making it non-focusable
 * first and consuming the event.
 */
package com.xy.commonlib.popup;

import android.view.MotionEvent;
import android.view.View;

class RankingPopupTouchListener implements View.OnTouchListener {
    final RankingPopup popup;

    RankingPopupTouchListener(RankingPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.setFocusable(false);
        popup.dismiss();
        return true;
    }
}
