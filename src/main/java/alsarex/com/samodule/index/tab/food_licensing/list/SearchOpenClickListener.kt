/*
 * Shows the search layout again, hides the search-content row, and clears orgId to 0 before
 * reloading the first page, so the reload runs with the cleared orgId.
 */
package alsarex.com.samodule.index.tab.food_licensing.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class SearchOpenClickListener(private val activity: SAFoodLicensingListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.INVISIBLE
        activity.orgId = 0
        activity.getData(AppConfig.typeOne)
    }
}
