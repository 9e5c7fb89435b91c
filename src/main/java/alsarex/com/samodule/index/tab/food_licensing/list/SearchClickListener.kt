/*
 * Opens SASearchActivity for a result, so any result comes back to the activity under request code
 * 1001.
 */
package alsarex.com.samodule.index.tab.food_licensing.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity

/**
 * 搜索
 */
internal class SearchClickListener(private val activity: SAFoodLicensingListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityForResult(Intent(activity, SASearchActivity::class.java), 1001)
    }
}
