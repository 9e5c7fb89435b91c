/*
 * Once storage permissions are granted for AppConfig.requestCode103, calls the activity's
 * toCheckJcxm. Grants under any other request code are ignored.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

internal class PermissionResultCallback(private val holder: StoragePermissionClickListener) : PermissionHelper.OnGrantedListener {

    override fun onGranted(requestCode: Int) {
        if (requestCode == AppConfig.requestCode103) {
            holder.activity.toCheckJcxm()
        }
    }
}
