/*
 * Opens the search bar in the list activity and hides the layout that shows the current search
 * content. It then clears the activity's orgId to 0 and reloads the list with AppConfig.typeOne.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class SearchToggleClickListener(private val activity: SAFoodsRelieveListActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val searchLayout = activity.findViewById<LinearLayout>(R.id.searchLayout)
        searchLayout.setVisibility(View.VISIBLE)

        val searchContentShowLayout = activity.findViewById<LinearLayout>(R.id.searchContentShowLayout)
        searchContentShowLayout.visibility = View.INVISIBLE

        // orgId is reset before getData runs, so getData sees 0 rather than any earlier
        // organization value.
        activity.orgId = 0
        activity.getData(AppConfig.typeOne)
    }
}
