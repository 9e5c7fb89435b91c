/*
 * Loads images into views through Picasso using the library's application context. A path
 * containing "/storage/emulated" is treated as a file on device storage and loaded through a File.
 * Anything else goes to Picasso as a string, such as a URL. The round-image variants also resize
 * to 120×120 pixels before display.
 */
package com.xy.commonlib.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.xy.commonlib.CommonLibApp;
import com.xy.commonlib.R;
import com.xy.commonlib.views.RoundImageView;

import java.io.File;

/**
 * 使用Picasso加载图片
 */
public class ImageLoaderUtils {

    public static void loadImage(String path, ImageView imageView) {
        // path must not be null, since contains is called on it directly.
        if (path.contains("/storage/emulated")) {
            Picasso.with(CommonLibApp.getAppContext())
                    .load(new File(path))
                    .into(imageView);
        } else {
            Picasso.with(CommonLibApp.getAppContext())
                    .load(path)
                    .into(imageView);
        }
    }

    public static void loadRoundImage(String path, RoundImageView imageView) {
        if (path.contains("/storage/emulated")) {
            Picasso.with(CommonLibApp.getAppContext())
                    .load(new File(path))
                    .resize(120, 120)
                    .into(imageView);
        } else {
            Picasso.with(CommonLibApp.getAppContext())
                    .load(path)
                    .resize(120, 120)
                    .into(imageView);
        }
    }

    /**
     * {@link #loadImage} 不同之处：使用了占位图
     *
     * @param path
     * @param imageView
     * @param placeholderImageId 占位图
     */
    public static void loadImageWithPlaceholder(String path, ImageView imageView, int placeholderImageId) {
        // Local storage paths are loaded as a File, anything else as a string. The one resource id is
        // passed to both calls.
        Picasso picasso = Picasso.with(CommonLibApp.getAppContext());
        (path != null && path.contains("/storage/emulated") ? picasso.load(new File(path)) : picasso.load(path))
                .placeholder(placeholderImageId)
                .error(placeholderImageId)
                .into(imageView);
    }

    public static void loadRoundImageWithPlaceholder(String path, RoundImageView imageView) {
        // Only the local-file branch sets ic_launcher as placeholder and error image; a string
        // path is loaded with neither.
        if (path.contains("/storage/emulated")) {
            Picasso.with(CommonLibApp.getAppContext())
                    .load(new File(path))
                    .resize(120, 120)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(imageView);
        } else {
            Picasso.with(CommonLibApp.getAppContext())
                    .load(path)
                    .resize(120, 120)
                    .into(imageView);
        }
    }

    public static void loadResourceImage(int resourceId, ImageView imageView) {
        // Loads a drawable by resource id, so no path check applies.
        Picasso.with(CommonLibApp.getAppContext()).load(resourceId).into(imageView);
    }
}
