/*
 * Opens SASideCenterListActivity for a result on click.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.center.list.SASideCenterListActivity

/**
 * 打开侧面中心列表点击监听器
 */
class OpenSideCenterListClickListener(
    private val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The chosen entry comes back through the activity's onActivityResult with request code
        // 1002. That handler must check this same code.
        activity.startActivityForResult(Intent(activity, SASideCenterListActivity::class.java), 1002)
    }
}
