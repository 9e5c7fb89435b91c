package com.xy.commonlib.views;

import android.view.View;
import android.widget.TextView;

/**
 * Reports a tapped notice line, with its position, to MarqueeView's item listener.
 */
class NoticeClickListener implements View.OnClickListener {
    final MarqueeView view;

    NoticeClickListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.onItemClickListener != null) {
            view.onItemClickListener.onItemClick(view.getPosition(), (TextView) v);
        }
    }
}
