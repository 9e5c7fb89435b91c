/*
 * Records the tapped type tag as the adapter's selection and redraws the tags;
 * AddFoodSureClickListener reads that position on confirm.
 */
package alsarex.com.menumodule.menu.selectfood

import com.xy.commonlib.views.taglayout.TagLayout
import alsarex.com.menumodule.menu.selectfood.adapter.FoodTypeAdapter

class TypeSelectListener(
    private val adapter: FoodTypeAdapter
) : TagLayout.OnItemClickListener {

    override fun onItemClick(i: Int) {
        adapter.selectedPosition = i
        adapter.notifyDataSetChanged()
    }
}
