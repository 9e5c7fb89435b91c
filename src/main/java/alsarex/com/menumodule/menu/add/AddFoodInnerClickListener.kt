/*
 * Handler for the inner add-food area, which AddMenuItemClickListener attaches only on days with
 * no foods; it opens the add-food screen with menuTimeZhongKey and a new empty list.
 */
package alsarex.com.menumodule.menu.add

import android.view.View
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.menu.add.dao.MMenuAddFoodDao

// TODO 为啥拿TimeZhongKey 和空的
internal class AddFoodInnerClickListener(val itemListener : AddMenuItemClickListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        MenuAddActivity.jumpToAddFood(itemListener.activity, MenuAppConfig.menuTimeZhongKey, ArrayList<MMenuAddFoodDao>())
    }
}
