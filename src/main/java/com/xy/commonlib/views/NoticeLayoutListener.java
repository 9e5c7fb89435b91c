package com.xy.commonlib.views;

import android.view.ViewTreeObserver;

/**
 * Waits for MarqueeView's first layout, when its width is known, to cut the notice text into lines.
 */
class NoticeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MarqueeView view;
    final String text;
    final int inAnim;
    final int outAnim;

    NoticeLayoutListener(MarqueeView view, String text, int inAnim, int outAnim) {
        this.view = view;
        this.text = text;
        this.inAnim = inAnim;
        this.outAnim = outAnim;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.prepareNotices(text, inAnim, outAnim);
    }
}
