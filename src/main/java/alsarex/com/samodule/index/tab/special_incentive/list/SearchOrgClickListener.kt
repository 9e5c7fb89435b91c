/*
 * Starts SASearchOrgActivity for a result, so the activity's result handling must check request
 * code 1001 to pick up what it returns.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.content.Intent
import android.view.View

import alsarex.com.samodule.index.tab.self_check.search.SASearchOrgActivity

class SearchOrgClickListener(val activity:SASpecialIncentiveListActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity,SASearchOrgActivity::class.java), 1001)
    }
}
