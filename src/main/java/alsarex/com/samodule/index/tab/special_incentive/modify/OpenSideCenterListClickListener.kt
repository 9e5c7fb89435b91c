/*
 * Opens SASideCenterListActivity for a result. The result comes back to the activity's
 * onActivityResult under request code 1002, so a handler there has to look for that code.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.content.Intent
import android.view.View

import alsarex.com.samodule.index.tab.center.list.SASideCenterListActivity

/**
 * 打开中心列表选择页
 */
internal class OpenSideCenterListClickListener(private val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        activity.startActivityForResult(
            Intent(activity, SASideCenterListActivity::class.java),
            1002
        )
    }

}
