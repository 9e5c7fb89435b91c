/*
 * Toggles a variety in the activity's selected map when its tag is tapped, then redraws the
 * variety tags and updates the selected count.
 */
package alsarex.com.menumodule.menu.selectfood

import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.views.taglayout.TagLayout
import alsarex.com.menumodule.menu.selectfood.adapter.FoodVarietyAdapter
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeResp

//当某一个品类被点按时，更新数据并重绘
class FoodVarietyTagClickListener(
        private val activity: MSelectFoodListActivity,
        private val foodType: FoodTypeResp,
        private val varietyAdapter: FoodVarietyAdapter) : TagLayout.OnTagClickListener {
    override fun onTagClick(position: Int) {
        // The tag position indexes the food type's variety detail list, and the id as a string is
        // used as both key and value in the selected map.
        val idStr = foodType.getVarietyDetailList()!![position].getId().toString()

        LogUtils2.e("taglayout-click", idStr)

        // A second tap on the same tag removes the variety, e.g. id 7 is stored under "7" on the
        // first tap and removed on the next.
        if (activity.getSelectedMap()!!.containsKey(idStr)) {
            activity.getSelectedMap()!!.remove(idStr)
            LogUtils2.e("", "remove " + idStr)
        } else {
            activity.getSelectedMap()!!.put(idStr, idStr)
        }
        varietyAdapter.notifyDataSetChanged()
        activity.updateSelectedCount()
    }
}
