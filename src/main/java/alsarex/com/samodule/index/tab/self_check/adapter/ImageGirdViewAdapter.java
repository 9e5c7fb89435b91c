/*
 * Adds nothing to GalleryAdapter: it only passes the picture list and the activity to
 * GalleryAdapter's constructor, so all behavior lives there.
 */
package alsarex.com.samodule.index.tab.self_check.adapter;

import java.util.ArrayList;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.xy.commonlib.base.KotlinAbsBaseActivity;

import alsarex.com.samodule.index.selfcheck.gallery.GalleryAdapter;

/**
 * The photo grid of a problem under the name its callers use: the pictures, then a "+" cell.
 */
public class ImageGirdViewAdapter extends GalleryAdapter {
    public ImageGirdViewAdapter(ArrayList<MediaBean> pictures, KotlinAbsBaseActivity activity) {
        super(pictures, activity);
    }
}
