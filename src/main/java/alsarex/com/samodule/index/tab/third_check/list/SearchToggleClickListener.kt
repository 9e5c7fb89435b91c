/*
 * Switches the row back to the search bar, resets orgId to 0 and then reloads with
 * AppConfig.typeOne.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 搜索切换点击监听器。
 */
class SearchToggleClickListener(
    private val activity: SAThirdCheckListActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the hidden layout's space in the row.
        activity.findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.INVISIBLE
        activity.orgId = 0
        activity.goWithCode(AppConfig.typeOne)
    }
}
