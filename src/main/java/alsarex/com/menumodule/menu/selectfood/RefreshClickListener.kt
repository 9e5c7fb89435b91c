/*
 * Forwards any click to the activity's refresh.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View

class RefreshClickListener(private val activity: MSelectFoodListActivity) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        activity.refresh()
    }
}
