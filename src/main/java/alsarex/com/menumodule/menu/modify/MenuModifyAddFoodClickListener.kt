/*
 * Handles a tap on the add-food area by opening the food list for menuTimeZhongKey with an empty
 * list.
 */
package alsarex.com.menumodule.menu.modify

import android.view.View
import alsarex.com.menumodule.MenuAppConfig

class MenuModifyAddFoodClickListener(private val parent: MenuModifyItemClickListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        parent.activity.updateFoodList(MenuAppConfig.menuTimeZhongKey,
            arrayListOf())
    }

}
