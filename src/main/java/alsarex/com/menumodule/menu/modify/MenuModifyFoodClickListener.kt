/*
 * Opens the food list for menuTimeZhongKey with the selected day's foods; menuAddList and
 * weekTabAdapter must be non-null.
 */
package alsarex.com.menumodule.menu.modify

import android.view.View
import alsarex.com.menumodule.MenuAppConfig

class MenuModifyFoodClickListener(private val activity: MenuModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updateFoodList(MenuAppConfig.menuTimeZhongKey,
            activity.menuAddList!![activity.weekTabAdapter!!.selectedPosition].wclist)
    }
}
