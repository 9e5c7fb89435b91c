/*
 * Clears every selected variety, updates the count and rebuilds the food list from the activity's
 * stored food type list.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View
import android.widget.LinearLayout
import alsarex.com.menumodule.R

//重置按钮
class ResetClickListener(private val activity: MSelectFoodListActivity) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getSelectedMap()!!.clear()
        activity.updateSelectedCount()
        // The food list layout is emptied before renderFoodTypes draws the types again.
        activity.findViewById<LinearLayout>(R.id.mFoodListLayout).removeAllViews()
        activity.renderFoodTypes(activity.getFoodTypeList()!!)
    }
}
