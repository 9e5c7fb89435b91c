/*
 * Opens MSearchFoodActivity for a result, so its answer comes back to the activity under request
 * code 1001.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Intent
import android.view.View

//搜索按钮
class SearchFoodClickListener(private val activity: MSelectFoodListActivity) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, MSearchFoodActivity::class.java), 1001)
    }
}
