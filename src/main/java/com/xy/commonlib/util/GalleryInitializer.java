/*
 * Opens the image picker in single-selection mode with Picasso as its image loader, and sends the
 * result to a new GalleryResultSubscriber.
 */
package com.xy.commonlib.util;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

/**
 * 图片选择器初始化类
 */
public class GalleryInitializer {

    public static void initGallery(Context context) {
        RxGalleryFinal.with(context)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new GalleryResultSubscriber())
                .openGallery();
    }
}
