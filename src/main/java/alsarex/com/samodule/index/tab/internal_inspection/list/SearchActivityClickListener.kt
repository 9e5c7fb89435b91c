/*
 * Starts SASearchActivity through startActivityForResult with request code 1001, the code under
 * which its result is delivered back to the activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity

internal class SearchActivityClickListener(private val activity: SAInternalInspectionListActivity): View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityForResult(Intent(activity, SASearchActivity::class.java), 1001)
    }
}
