/*
 * Click handler that dismisses its ReviewListPopup; ReviewListPopup attaches it to the layout with
 * id review.
 */
package com.xy.commonlib.views.popup;

import android.view.View;

class ReviewClickListener implements View.OnClickListener {
    final ReviewListPopup popup;

    ReviewClickListener(ReviewListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
