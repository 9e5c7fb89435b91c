/*
 * After a grant, only AppConfig.requestCode103 calls toCheckJcxm on the activity of the
 * StoragePermissionClickListener holder; other codes are ignored.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import com.xy.commonlib.util.PermissionHelper
import alsarex.com.samodule.AppConfig

internal class PermissionGrantCallback(
    private val holder: StoragePermissionClickListener
) : PermissionHelper.OnGrantedListener {

    override fun onGranted(code: Int) {
        if (code == AppConfig.requestCode103) {
            holder.activity.toCheckJcxm()
        }
    }
}
