/*
 * Sends menuTimeZhongKey and an empty list to updateFoodList, where MenuModifyFoodClickListener
 * sends the selected day's list.
 */
package alsarex.com.menumodule.menu.modify

import android.view.View
import alsarex.com.menumodule.MenuAppConfig

class MenuModifyClearListClickListener(private val activity: MenuModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.updateFoodList(MenuAppConfig.menuTimeZhongKey,
                arrayListOf())
    }
}
