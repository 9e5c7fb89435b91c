/*
 * Passes a permission grant on to the demo activity and ignores which request code was granted.
 */
package alsarex.com.samodule.fx.demo

import com.xy.commonlib.util.PermissionHelper

internal class ActivityCallback(val activity: SADemoActivity) : PermissionHelper.OnGrantedListener {

    override fun onGranted(requestCode: Int) {
        activity.onPermissionGranted()

    }

}
