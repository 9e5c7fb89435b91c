/*
 * Click handler that closes the given ReviewListPopup; ReviewListPopup attaches it to its cancel
 * text view.
 */
package com.xy.commonlib.views.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ReviewListPopup popup;

    CancelClickListener(ReviewListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
