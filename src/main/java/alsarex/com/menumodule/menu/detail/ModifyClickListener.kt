/*
 * Click handler on the menu detail screen that opens the modify screen.
 */
package alsarex.com.menumodule.menu.detail

import android.view.View
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao
import alsarex.com.menumodule.menu.modify.MenuModifyActivity

class ModifyClickListener(private val activity: MenuDetailActivity, private val dao: MMenuDetailDao) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        // Unlike the approval handler, this passes the whole detail record rather than just its
        // id.
        MenuModifyActivity.start(activity, dao)
    }
}
