/*
 * Requests write and read external storage permissions under AppConfig.requestCode103, with the
 * readWritePermissionHint message. The PermissionResultCallback it passes calls toCheckJcxm once
 * the permissions are granted.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.Manifest
import android.view.View
import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

/**
 * activity is internal so that PermissionResultCallback can reach it through this listener.
 */
internal class StoragePermissionClickListener(internal val activity: SAInternalInspectionAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionHelper.requestPermission(activity, AppConfig.requestCode103, AppConfig.readWritePermissionHint, PermissionResultCallback(this), *permission)
    }
}
