// Stand-in for PhotoView (uk.co.senab.photoview), which no registry here serves: holds the tap
// listener type that PhotoView reports to.
package uk.co.senab.photoview;

import android.view.View;

/**
 * Unlike the library's attacher, this holds no zoom logic.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * x and y are the tap's place on the shown photo, as fractions of its width and height.
         */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
