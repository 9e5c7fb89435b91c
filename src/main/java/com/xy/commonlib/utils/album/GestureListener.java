/*
 * Moves the view's shared matrix by each scroll step and applies it again.
 */
package com.xy.commonlib.utils.album;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags the image of a GestureImageView.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureImageView view;

    GestureListener(GestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector go on to deliver scroll events.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous position minus the current one, so it is negated. A 10 px drag
        // to the right gives -10, which moves the image 10 px right.
        view.matrix.postTranslate(-distanceX, -distanceY);
        view.setImageMatrix(view.matrix);
        return true;
    }
}
