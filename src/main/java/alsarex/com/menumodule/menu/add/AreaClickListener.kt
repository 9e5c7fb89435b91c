/*
 * Opens the area-selection screen for a result under selectAreaRequestCode, passing an empty
 * fromKey value so it is not treated as launched from MenuMainActivity.
 */
package alsarex.com.menumodule.menu.add

import android.content.Intent
import android.view.View
import alsarex.com.menumodule.MenuMainActivity
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity

// 选择地点的监听
internal class AreaClickListener(val activity : MenuAddActivity) : View.OnClickListener {
    override fun onClick(view : View?) {
        val intent = Intent(activity, MSelectAreaActivity::class.java)
        intent.putExtra(MenuMainActivity.fromKey, "")
        activity.startActivityForResult(intent, MenuListActivity.selectAreaRequestCode)
    }
}
