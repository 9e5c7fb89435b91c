package com.xy.commonlib.views;

/**
 * Starts MarqueeView's flipping on a later turn of the UI thread.
 */
class NoticeStartRunnable implements Runnable {
    final MarqueeView view;
    final int inAnim;
    final int outAnim;

    NoticeStartRunnable(MarqueeView view, int inAnim, int outAnim) {
        this.view = view;
        this.inAnim = inAnim;
        this.outAnim = outAnim;
    }

    @Override
    public void run() {
        view.startNotices(inAnim, outAnim);
    }
}
