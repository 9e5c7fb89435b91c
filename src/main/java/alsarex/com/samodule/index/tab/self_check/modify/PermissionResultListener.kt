/*
 * Starts image picking once storage permission is granted, reaching the activity through the click
 * listener that asked for it.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

class PermissionResultListener(private val parent: StoragePermissionClickListener) : PermissionHelper.OnGrantedListener {
    override fun onGranted(requestCode: Int) {
        // Only the storage request code triggers pickImage; grants for any other code are ignored.
        if (requestCode == AppConfig.storagePermissionRequestCode)
            SASelfCheckModifyDetailActivity.pickImage(parent.activity!!)
    }
}
