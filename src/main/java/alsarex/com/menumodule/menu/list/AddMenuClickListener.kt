/*
 * Click handler on the menu list screen that opens the add-menu screen with a plain intent and
 * expects no result back.
 */
package alsarex.com.menumodule.menu.list

import android.content.Intent
import android.view.View
import alsarex.com.menumodule.menu.add.MenuAddActivity

class AddMenuClickListener(private val activity: MenuListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, MenuAddActivity::class.java))
    }
}
