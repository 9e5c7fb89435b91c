/*
 * Closes the search activity when its back control is clicked, ending this screen.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm

import android.view.View

/**
 * 返回键监听
 */
internal class SearchBackClickListener(
        private val activity: SASearchIncentiveXMActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
