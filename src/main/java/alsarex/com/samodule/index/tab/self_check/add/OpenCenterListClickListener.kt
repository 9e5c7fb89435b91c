/*
 * On click, opens SACenterListActivity with startActivityForResult and request code 1001, so its
 * result returns to the add activity's onActivityResult.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.center.list.SACenterListActivity

class OpenCenterListClickListener(private val activity: SASelfCheckAddActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivityForResult(
            Intent(
                activity,
                SACenterListActivity::class.java
            ), 1001
        )
    }
}
