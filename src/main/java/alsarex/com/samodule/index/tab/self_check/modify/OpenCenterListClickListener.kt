/*
 * Opens the center list screen for a result when clicked.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.center.list.SACenterListActivity

class OpenCenterListClickListener(private val activity: SASelfCheckModifyDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Request code 1001 must match the code the activity checks when the result comes back.
        activity.startActivityForResult(Intent(activity, SACenterListActivity::class.java), 1001)
    }
}
