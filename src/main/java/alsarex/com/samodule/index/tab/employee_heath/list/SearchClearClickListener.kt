/*
 * Clears the name search. It shows the search entry bar again, hides the shown search text, and
 * empties searchResult so getData sends no name. It then reloads from page 1 with the loading
 * layout.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SearchClearClickListener(private val activity: SAEmployeeHeathListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.INVISIBLE
        activity.searchResult = ""
        activity.getData(AppConfig.typeOne)
    }

}
