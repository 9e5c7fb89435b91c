/*
 * Runs toCheckJcxm on the listener's activity once permission is granted, but only for
 * AppConfig.storagePermissionRequestCode; other codes are ignored.
 */
package alsarex.com.samodule.index.tab.self_check.add

import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

class StoragePermissionCallback(private val permissionListener: StoragePermissionRequestListener) :
    PermissionHelper.OnGrantedListener {

    override fun onGranted(requestCode: Int) {
        if (requestCode == AppConfig.storagePermissionRequestCode) {
            permissionListener.activity.toCheckJcxm()
        }
    }
}
