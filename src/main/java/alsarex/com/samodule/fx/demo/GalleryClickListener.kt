/*
 * Opens a gallery that picks several images when clicked. The activity's current selection is
 * checked first so those images come up already picked. The result comes back through
 * GalleryResultCallback.
 */
package alsarex.com.samodule.fx.demo

import android.view.View
import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType

internal class GalleryClickListener(val activity: SADemoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = RxGalleryFinal.with(activity).image().multiple()

        if (activity.selectedImages != null && !activity.selectedImages!!.isEmpty()) {
            // 预先选中已选的图片
            builder.selected(activity.selectedImages!! as List<MediaBean>)
        }

        // Limits the choice to five images and passes this listener to the callback so the
        // callback can reach the activity.
        builder.maxSize(5).imageLoader(ImageLoaderType.PICASSO).subscribe(GalleryResultCallback(this)).openGallery()

    }


}
