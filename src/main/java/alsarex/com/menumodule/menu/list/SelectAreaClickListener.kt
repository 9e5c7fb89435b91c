/*
 * Click handler on the menu list screen that opens area selection and waits for its result.
 */
package alsarex.com.menumodule.menu.list

import android.content.Intent
import android.view.View
import alsarex.com.menumodule.MenuMainActivity
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity

class SelectAreaClickListener(private val activity: MenuListActivity) : View.OnClickListener {

    /**
     * The chosen area is delivered to the activity's onActivityResult under selectAreaRequestCode,
     * not to this listener.
     */
    override fun onClick(v: View) {
        // Opens area selection for a result, passing an empty string under
        // MenuMainActivity.fromKey.
        activity.startActivityForResult(
            Intent(activity, MSelectAreaActivity::class.java)
                .putExtra(MenuMainActivity.fromKey, ""), MenuListActivity.selectAreaRequestCode
        )
    }
}
