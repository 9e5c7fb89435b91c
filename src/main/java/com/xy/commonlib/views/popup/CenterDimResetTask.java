/*
 * Restores the dismissed CenterDimPopup's activity window to full alpha, reading popup and
 * activity from its owning listener.
 */
package com.xy.commonlib.views.popup;

class CenterDimResetTask implements Runnable {
    final CenterDismissListener owner;

    CenterDimResetTask(CenterDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.popup.setWindowAlpha(1f, owner.activity);
    }
}
