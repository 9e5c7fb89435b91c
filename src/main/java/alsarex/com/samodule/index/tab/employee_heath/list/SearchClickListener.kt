/*
 * Opens the search screen from the list screen and waits for its result.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.employee_heath.search.SASearchActivity

class SearchClickListener(private val activity: SAEmployeeHeathListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Request code 1001 is how the activity's onActivityResult tells this result apart.
        activity.startActivityForResult(
            Intent(
                activity,
                SASearchActivity::class.java
            ), 1001
        )
    }

}
