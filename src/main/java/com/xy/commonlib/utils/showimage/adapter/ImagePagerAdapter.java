/*
 * Pager adapter that shows one zoomable PhotoView per image path, loaded by Glide and fitted to
 * the page; tapping a photo closes the hosting activity.
 */
package com.xy.commonlib.utils.showimage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Read by PhotoTapListener, which casts it to an Activity, so it must be one.
     */
    Context context;
    private ArrayList<String> images;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(images.get(position)).fitCenter().crossFade().into(photoView);
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        view.addView(photoView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can remove it directly.
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
