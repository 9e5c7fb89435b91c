/*
 * Opens the add-food screen with menuTimeZhongKey and a fresh empty food list, whichever day is
 * currently selected.
 */
package alsarex.com.menumodule.menu.add

import android.view.View
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.menu.add.dao.MMenuAddFoodDao

internal class CommitClickListener(val activity : MenuAddActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MenuAddActivity.jumpToAddFood(activity, MenuAppConfig.menuTimeZhongKey, ArrayList<MMenuAddFoodDao>())
    }
}
