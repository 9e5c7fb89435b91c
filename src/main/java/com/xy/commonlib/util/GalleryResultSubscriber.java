package com.xy.commonlib.util;

import cn.finalteam.rxgalleryfinal.d.a.e;
import cn.finalteam.rxgalleryfinal.d.d_2;

/**
 * Instance handed to the picker in GalleryInitializer.initGallery.
 */
final class GalleryResultSubscriber extends d_2<e> {

    @Override
    protected void a(e imageMultipleResultEvent) throws Exception {
        // 图片选择结果回调代码
    }
}
