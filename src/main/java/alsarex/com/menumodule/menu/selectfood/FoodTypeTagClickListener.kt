/*
 * Makes the tapped tag's position the adapter's selected position, then redraws the adapter.
 */
package alsarex.com.menumodule.menu.selectfood

import com.xy.commonlib.views.taglayout.TagLayout
import alsarex.com.menumodule.menu.selectfood.adapter.FoodTypeAdapter

//切换分类标签时更新选中项并刷新
class FoodTypeTagClickListener(private val adapter: FoodTypeAdapter) : TagLayout.OnTagClickListener {
    override fun onTagClick(position: Int) {
        adapter.setSelectedPosition(position)
        // The redraw comes after the position is set, so the new selection is what gets drawn.
        adapter.notifyDataSetChanged()
    }
}
