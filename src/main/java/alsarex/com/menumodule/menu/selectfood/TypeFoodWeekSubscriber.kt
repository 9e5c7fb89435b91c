/*
 * When a type's detail and last week's foods arrive, enables the reset and confirm buttons. It
 * then passes the detail model to showFoodTypeDetail and bindFoodTypeDetail, passes the last-week
 * list to showLastWeekFoods, and redraws the food types.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.views.RoundCornerButton
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.selectfood.dao.TypeFoodWithBeforeWeekDao

class TypeFoodWeekSubscriber(private val activity: MSelectFoodListActivity, context: Context)
    : RxSubscribe<TypeFoodWithBeforeWeekDao>(context) {
    override fun onSuccess(t: TypeFoodWithBeforeWeekDao) {

        // Reset and confirm become usable once this data has loaded.
        activity.findViewById<RoundCornerButton>(R.id.m_selectfood_resetBtn).isEnabled = true
        activity.findViewById<RoundCornerButton>(R.id.m_selectfood_confirmBtn).isEnabled = true

        activity.showFoodTypeDetail(t.getFoodTypeDetailModel())
        activity.bindFoodTypeDetail(t.getFoodTypeDetailModel())
        activity.showLastWeekFoods(t.getLastWeekList())
        // The food types are drawn after the detail and last week's foods have been handed to the
        // activity.
        activity.renderFoodTypes(activity.getFoodTypeList()!!)
    }
}
