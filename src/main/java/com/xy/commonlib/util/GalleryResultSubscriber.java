/*
 * Receives the single-image selection event posted by the picker that GalleryInitializer opens;
 * being package-private, it is created only within this package.
 */
package com.xy.commonlib.util;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

final class GalleryResultSubscriber extends RxBusResultDisposable<ImageRadioResultEvent> {

    @Override
    protected void onEvent(ImageRadioResultEvent imageMultipleResultEvent) throws Exception {
        // 图片选择结果回调代码
    }
}
