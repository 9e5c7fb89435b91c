/*
 * On click, shows the search input layout, hides the layout that shows the current search content,
 * resets orgId to 0 and reloads the list through getData.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class RapidTestSearchToggleListener(private val activity: SARapidTestListActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val openSearchLayout = activity.findViewById<LinearLayout>(R.id.searchLayout)
        openSearchLayout.visibility = View.VISIBLE
        val hideSearchContentLayout = activity.findViewById<LinearLayout>(R.id.searchContentShowLayout)
        hideSearchContentLayout.visibility = View.INVISIBLE
        // The reset comes before getData, so the reload sees orgId 0 rather than the earlier
        // value.
        activity.orgId = 0
        activity.getData(AppConfig.typeOne)
    }
}
