/*
 * Starts the area picker for a result with MenuListActivity.selectAreaRequestCode and an empty
 * string under MenuMainActivity.fromKey. The result then arrives in the modify activity's
 * onActivityResult with that code.
 */
package alsarex.com.menumodule.menu.modify

import android.content.Intent
import android.view.View
import alsarex.com.menumodule.MenuMainActivity
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity

class MenuModifySelectAreaClickListener(private val activity: MenuModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, MSelectAreaActivity::class.java)
                .putExtra(MenuMainActivity.fromKey, ""),
                MenuListActivity.selectAreaRequestCode)
    }

}
