/*
 * Receives the food type list and opens the add-food dialog with it, passing the keyword on so the
 * name field can be prefilled.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao

class FoodTypeSubscriber(
    private val activity: MSearchFoodActivity,
    private val keyword: String, context: Context
) : RxSubscribe<ArrayList<FoodTypeDao>>(context) {

    override fun onSuccess(t: ArrayList<FoodTypeDao>) {
        activity.showAddFoodDialog(keyword, t)
    }
}
