/*
 * Gets the gallery's multi-image result and stores it on the activity that opened the gallery,
 * which replaces any earlier selection.
 */
package alsarex.com.samodule.fx.demo

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent
import com.xy.commonlib.log.LogUtils2

class GalleryResultCallback internal constructor(internal val listener: GalleryClickListener) : RxBusResultDisposable<ImageMultipleResultEvent>() {
    override fun onEvent(imageMultipleResultEvent: ImageMultipleResultEvent) {
        // The activity is reached through the click listener that started this subscription.
        listener.activity.selectedImages = imageMultipleResultEvent.result as ArrayList<*>
        LogUtils2.e("onEvent ", "已选择" + imageMultipleResultEvent.result.size.toString() + "张图片")
    }

}
