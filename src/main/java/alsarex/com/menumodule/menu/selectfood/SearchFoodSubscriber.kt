/*
 * Shows the result of a food search on the activity's views. A non-empty list hides the no-data
 * panel, prints the keyword and match count, and fills the tag layout, where a tap returns that
 * food. An empty list shows the no-data panel with the keyword and makes its add area start the
 * add-food flow.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.taglayout.TagLayout
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.selectfood.adapter.SelectedFoodAdapter
import alsarex.com.menumodule.menu.selectfood.dao.SearchFoodDao
import alsarex.com.menumodule.menu.selectfood.dao.SelectTypeFoodDao

class SearchFoodSubscriber(
    val activity: MSearchFoodActivity,
    val keyword: String, context: Context
) : RxSubscribe<ArrayList<SearchFoodDao>>(context) {
    override fun onSuccess(t: ArrayList<SearchFoodDao>) {
        if (t.size > 0) {
            activity.findViewById<RelativeLayout>(R.id.m_searchThink_nodata_Layout).visibility = View.GONE
            // For the keyword "rice" with 3 matches, the format string receives "rice" and then
            // "3".
            activity.findViewById<TextView>(R.id.m_searchthink_datasTv).text = String.format(
                CommonUtils.getString3(
                    R.string.m_search_food_counts_data_str
                ), keyword, t.size.toString()
            )
            val selectedTypeFoods = MSearchFoodActivity.toSelectTypeFoods(t)
            // The adapter gets its own converted list with an empty selection map, while the click
            // listener indexes selectedTypeFoods. Both come from the same t, so tag index i
            // matches entry i.
            val adapter = SelectedFoodAdapter(
                HashMap<String, SelectTypeFoodDao>(),
                MSearchFoodActivity.toSelectTypeFoods(t)
            )
            activity.findViewById<TagLayout>(R.id.m_searchthink_datasTagLayout)
                .setAdapter(adapter)
            activity.findViewById<TagLayout>(R.id.m_searchthink_datasTagLayout)
                .setItemClickListener(FoodTypeSelectListener(this, selectedTypeFoods))
        } else {
            activity.findViewById<RelativeLayout>(R.id.m_searchThink_nodata_Layout).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.m_search_not_find_foodTv).text = String.format(
                CommonUtils.getString3(
                    R.string.m_search_nofound_food_data_str
                ), keyword
            )
            // Each empty result sets this listener again and replaces the previous one, so the add
            // flow uses the latest keyword.
            activity.findViewById<LinearLayout>(R.id.m_search_addfood_innerLayout)
                .setOnClickListener(AddFoodClickListener(this))
        }
    }
}
