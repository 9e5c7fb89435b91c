/*
 * Opens SASpecialIncentiveXmListActivity on click.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.index.tab.special_incentive.xm.SASpecialIncentiveXmListActivity

/**
 * 打开项目列表点击监听器
 */
class OpenXmListClickListener(
    private val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Started with startActivity, not for a result, so this launch never leads to an
        // onActivityResult call in the form.
        activity.startActivity(Intent(activity, SASpecialIncentiveXmListActivity::class.java)
            .putExtras(bundle))
    }
}
