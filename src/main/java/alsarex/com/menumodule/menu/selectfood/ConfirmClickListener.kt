/*
 * Forwards any click to the activity's confirmSelection, ignoring which view was clicked.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View

//确认按钮
class ConfirmClickListener(private val activity: MSelectFoodListActivity) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        activity.confirmSelection()
    }
}
