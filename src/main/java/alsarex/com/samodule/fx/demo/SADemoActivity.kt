/*
 * Demo screen whose gallery button does nothing until storage access is granted. onCreate installs
 * a no-op click listener and then asks PermissionHelper for read and write external storage,
 * passing an ActivityCallback that wraps this activity. onPermissionGranted is the step that swaps
 * in GalleryClickListener, so the order is button lookup, request, then grant.
 */
package alsarex.com.samodule.fx.demo

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/** Developer demo of the image picker: the button opens the gallery once storage permission is granted. */
class SADemoActivity : KotlinAbsBaseActivity() {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var selectedImages: ArrayList<*>? = null

    override val layoutID: Int
        get() = R.layout.sa_activity_demo
    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-op listener is set before the request, so a tap while permission is still pending
        // has a defined, inert handler.
        findViewById<TextView>(R.id.saDemoGalleryBtn).setOnClickListener(NoOpClickListener)
        PermissionHelper.requestPermission(this, AppConfig.storagePermissionRequestCode, AppConfig.readWritePermissionHint,
                ActivityCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Replaces the listener on the same button; calling this again simply installs a fresh
     * GalleryClickListener.
     */
    fun onPermissionGranted() {
        findViewById<TextView>(R.id.saDemoGalleryBtn).setOnClickListener(GalleryClickListener(this))
    }
}
