/*
 * Asks for storage read and write permission on click and hands the result to
 * PermissionResultListener, which opens the image picker when granted.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

/**
 * activity is public so PermissionResultListener can reach it.
 */
class StoragePermissionClickListener(val activity: SASelfCheckModifyDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        // The request code passed here is the one PermissionResultListener checks before picking
        // an image.
        PermissionHelper.requestPermission(activity!!, AppConfig.storagePermissionRequestCode, AppConfig.readWritePermissionHint, PermissionResultListener(this), *permissions)
    }
}
