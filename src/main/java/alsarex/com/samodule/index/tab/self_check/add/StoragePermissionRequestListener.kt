/*
 * On click, requests external storage read and write permissions through PermissionHelper, with
 * the storage request code and a hint text. StoragePermissionCallback then calls toCheckJcxm when
 * the permissions are granted. activity is public so that callback can reach it.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.Manifest
import android.view.View
import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

class StoragePermissionRequestListener(val activity: SASelfCheckAddActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionHelper.requestPermission(
            activity,
            AppConfig.storagePermissionRequestCode, // 存储权限
            AppConfig.readWritePermissionHint,
            StoragePermissionCallback(this@StoragePermissionRequestListener),
            *permissions
        )
    }
}
