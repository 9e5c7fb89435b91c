/*
 * On click, shows searchLayout and makes searchContentShowLayout invisible. It then sets orgId to
 * 0 and reloads with typeOne, so the new fetch runs with orgId at 0.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class SearchOpenClickListener(private val activity: SAInternalInspectionListActivity): View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.INVISIBLE
        activity.orgId = 0
        SAInternalInspectionListActivity.fetchDataFor(activity, AppConfig.typeOne)
    }
}
