/*
 * Returns the activity window to alpha 1 after a ReviewListPopup closes, using the popup and
 * activity held by its listener.
 */
package com.xy.commonlib.views.popup;

class LimitDimResetTask implements Runnable {
    final LimitDismissListener owner;

    LimitDimResetTask(LimitDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.popup.setWindowAlpha(1f, owner.activity);
    }
}
