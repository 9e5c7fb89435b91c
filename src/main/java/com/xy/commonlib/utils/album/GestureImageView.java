/*
 * An ImageView drawn through its own Matrix that hands touches to a scale detector and a gesture
 * detector. The listeners for both receive this view. init runs from every constructor to set up
 * the matrix and detectors before any layout or touch. When the size changes, the drawable is
 * centered by translation and the view's center point is stored.
 */
package com.xy.commonlib.utils.album;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    private static final float MAX_SCALE = 3.0F;
    private static final float MIN_SCALE = 0.3F;
    private static final String TAG="GestureImageView";
    Matrix matrix;
    private float startX,startY;
    private float lastX,lastY;
    private int touchSlop;
    int centerX,centerY;
    private float currentScale=1.0F;
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;


    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Only real size changes re-center the image, so a layout pass with the same size does not
        // reset the matrix.
        if (w!=oldW || h!=oldH){
            if (getDrawable()!=null) {
                // Integer division by two centers the drawable. Example: a 1080-wide view and an
                // 800-wide drawable give dx = 140. A drawable larger than the view gives a
                // negative offset.
                int dx=(w-getDrawable().getIntrinsicWidth())/2;
                int dy=(h-getDrawable().getIntrinsicHeight())/2;
                matrix.setTranslate(dx, dy);
                setImageMatrix(matrix);
            }
            // The center is updated even without a drawable, so it always matches the current
            // size.
            centerX=w/2;
            centerY=h/2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are called before the result is checked, so each sees every event even
        // when the other one consumed it.
        boolean r = scaleDetector.onTouchEvent(event);
        boolean b = gestureDetector.onTouchEvent(event);
        if (r || b) {
            return true;
        }
        return super.onTouchEvent(event);

    }

    private void init(Context context) {
        ViewConfiguration conf=ViewConfiguration.get(context);
        touchSlop=conf.getScaledTouchSlop();
        // MATRIX scale type is required for setImageMatrix to control how the drawable is drawn.
        setScaleType(ScaleType.MATRIX);
        // The matrix must exist before onSizeChanged runs, since that method writes into it.
        matrix=new Matrix();
        scaleDetector=new ScaleGestureDetector(context,new ScaleListener(this));
        gestureDetector = new GestureDetectorCompat(context, new GestureListener(this));
    }
}
