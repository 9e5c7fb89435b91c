/*
 * Opens SASideCenterListActivity for a result. The reply reaches the activity's onActivityResult
 * with request code 1002, which that handler must check for.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.center.list.SASideCenterListActivity

/**
 * 打开中心列表页面
 */
internal class OpenSideCenterClickListener(val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(
            Intent(
                activity,
                SASideCenterListActivity::class.java
            ), 1002
        )
    }

}
