/*
 * Closes the given popup on any touch to its content and consumes the event.
 */
package alsarex.com.menumodule.menu.selectfood.popup;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {

    final FoodTypePopup popup;

    TouchDismissListener(FoodTypePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Focus is dropped before the popup is dismissed.
        popup.setFocusable(false);
        popup.dismiss();
        return true;
    }

}
