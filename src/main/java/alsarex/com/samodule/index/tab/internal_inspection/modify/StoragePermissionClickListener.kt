/*
 * Each click asks PermissionHelper for storage read and write access with
 * AppConfig.readWritePermissionHint, and a PermissionGrantCallback answers through this listener's
 * public activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

internal class StoragePermissionClickListener(
    val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        // The request code must match the one PermissionGrantCallback checks, or toCheckJcxm never
        // runs.
        PermissionHelper.requestPermission(
            activity,
            AppConfig.requestCode103,
            AppConfig.readWritePermissionHint,
            PermissionGrantCallback(this),
            *permissions
        )
    }
}
