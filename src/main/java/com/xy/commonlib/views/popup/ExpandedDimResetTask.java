/*
 * Sets the activity window back to full alpha once an ExpandedTouchPopup has been dismissed and
 * the delay has passed.
 */
package com.xy.commonlib.views.popup;

class ExpandedDimResetTask implements Runnable {
    final ExpandedDismissListener owner;

    ExpandedDimResetTask(ExpandedDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.popup.setWindowAlpha(1f, owner.activity);
    }
}
