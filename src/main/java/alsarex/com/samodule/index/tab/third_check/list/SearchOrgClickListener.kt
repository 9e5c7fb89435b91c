/*
 * Opens SASearchOrgActivity for a result. The chosen result comes back to the activity under
 * request code 1001.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchOrgActivity

/**
 * 搜索机构点击监听器。
 */
class SearchOrgClickListener(
    private val activity: SAThirdCheckListActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.startActivityForResult(
            Intent(activity, SASearchOrgActivity::class.java),
            1001
        )
    }
}
