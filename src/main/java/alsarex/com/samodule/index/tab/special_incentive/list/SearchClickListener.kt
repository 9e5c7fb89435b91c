/*
 * Shows the search layout, hides the area that displays the current search content, clears the
 * organization filter by setting orgId to 0, and reloads the list as a typeOne request.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.view.View
import android.widget.LinearLayout

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SearchClickListener(val activity: SASpecialIncentiveListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.INVISIBLE
        activity.orgId = 0
        activity.getData(AppConfig.typeOne)
    }
}
