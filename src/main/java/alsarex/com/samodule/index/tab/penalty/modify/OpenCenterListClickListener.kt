/*
 * Opens SASideCenterListActivity for a result with request code 1002, so the activity's result
 * handling has to check that code to receive the reply.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.center.list.SASideCenterListActivity

internal class OpenCenterListClickListener(private val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        this.activity.startActivityForResult(Intent(this.activity, SASideCenterListActivity::class.java), 1002)
    }


}
