/*
 * Receives the multi-image result from the gallery picker opened by GalleryAdapter. onEvent
 * replaces the adapter's pictures list with the returned selection, logs how many were picked, and
 * triggers a redraw.
 */
package alsarex.com.samodule.index.selfcheck.gallery;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.xy.commonlib.log.LogUtils2;

class GalleryCallback extends RxBusResultDisposable<ImageMultipleResultEvent> {
    final GalleryAdapter adapter;

    GalleryCallback(GalleryAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
        // 返回已选图片的List
        adapter.pictures = imageMultipleResultEvent.getResult();
        LogUtils2.e("onEvent ","已选择"+imageMultipleResultEvent.getResult().size()+"张图片");
        // The redraw makes getCount and the tiles reflect the new list, including hiding the add
        // tile once five are selected.
        adapter.notifyDataSetChanged();
    }


}
