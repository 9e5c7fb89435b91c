/*
 * Opens SASpecialIncentiveXmListActivity to choose a problem item. The Bundle attached is empty,
 * so that screen receives no extras from this click.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.index.tab.special_incentive.xm.SASpecialIncentiveXmListActivity

/**
 * 跳转到选择问题
 */
internal class XmListClickListener(private val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()

        activity.startActivity(
            Intent(activity, SASpecialIncentiveXmListActivity::class.java)
                .putExtras(bundle)
        )
    }
}
