package com.xy.commonlib.utils.album;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom on a GestureImageView, around the fingers' focus.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final GestureImageView view;

    ScaleListener(GestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        view.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.setImageMatrix(view.matrix);
        return true;
    }
}
