/*
 * Opens the add-food screen with menuTimeZhongKey and the food list of the day at weekTabAdapter's
 * selectedPosition; both fields must be non-null when clicked.
 */
package alsarex.com.menumodule.menu.add

import android.view.View
import alsarex.com.menumodule.MenuAppConfig

internal class AddFoodCommitClickListener(val activity : MenuAddActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MenuAddActivity.jumpToAddFood(activity, MenuAppConfig.menuTimeZhongKey, activity.menuAddList!![activity.weekTabAdapter!!.selectedPosition].wclist)
    }
}
