package com.xy.commonlib.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * After each flip moves MarqueeView on to the next notice, wrapping to the first, and adds the
 * view that shows it.
 */
class NoticeAnimationListener implements Animation.AnimationListener {
    final MarqueeView view;

    NoticeAnimationListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.position++;
        if (view.position >= view.notices.size()) {
            view.position = 0;
        }
        View next = view.createTextView(view.notices.get(view.position));
        if (next.getParent() == null) {
            view.addView(next);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
