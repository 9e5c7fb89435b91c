/*
 * Opens SASearchOrgActivity for a result, and the reply reaches the activity's onActivityResult
 * with request code 1001.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchOrgActivity

class SearchOrgClickListener(val activity: SAPenaltyListActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivityForResult(Intent(activity, SASearchOrgActivity::class.java), 1001)
    }
}
