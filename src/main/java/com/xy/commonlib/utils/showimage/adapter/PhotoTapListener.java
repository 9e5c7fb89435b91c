/*
 * Finishes the activity behind the image pager when the user taps on the photo itself; taps
 * outside the photo do nothing.
 */
package com.xy.commonlib.utils.showimage.adapter;

import android.app.Activity;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImagePagerAdapter adapter;

    PhotoTapListener(ImagePagerAdapter imagePagerAdapter) {
        this.adapter = imagePagerAdapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((Activity) adapter.context).finish();
    }

    @Override
    public void onOutsidePhotoTap() {
    }
}
