/*
 * Opens the search screen from the menu list and waits for its result.
 */
package alsarex.com.menumodule.menu.list

import android.content.Intent
import android.view.View
import alsarex.com.menumodule.menu.search.MSearchCenterActivity

/**
 * 搜索按钮
 */
class SearchClickListener(private val activity: MenuListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The result comes back to MenuListActivity, matched by searchRequestCode().
        activity.startActivityForResult(Intent(activity, MSearchCenterActivity::class.java), MenuListActivity.searchRequestCode())
    }
}
