/*
 * Returns the tapped search result: the tag index picks an entry in foods, and its four ids and
 * names are passed to returnData.
 */
package alsarex.com.menumodule.menu.selectfood

import com.xy.commonlib.views.taglayout.TagLayout
import alsarex.com.menumodule.menu.selectfood.dao.SelectTypeFoodDao

class FoodTypeSelectListener(
    private val subscriber: SearchFoodSubscriber,
    private val foods: ArrayList<SelectTypeFoodDao>
) : TagLayout.OnItemClickListener {

    override fun onItemClick(i: Int) {
        subscriber.activity.returnData(
            foods[i].foodid!!,
            foods[i].foodname!!, foods[i].typeid!!, foods[i].typename!!
        )
    }
}
