/*
 * Receives the food type list from an RxSubscribe request and hands it to the activity's
 * setFoodTypes on success; any other outcome is left to RxSubscribe.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao

class FoodTypeListSubscriber(private val activity: MSelectFoodListActivity,context:Context)
    :RxSubscribe<ArrayList<FoodTypeDao>>(context){
    override fun onSuccess(t: ArrayList<FoodTypeDao>) {
        activity.setFoodTypes(t)
    }
}
