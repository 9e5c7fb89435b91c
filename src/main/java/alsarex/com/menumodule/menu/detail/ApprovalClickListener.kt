/*
 * Click handler on the menu detail screen that opens the approval screen for the record being
 * shown, identified only by its id.
 */
package alsarex.com.menumodule.menu.detail

import android.view.View
import alsarex.com.menumodule.menu.approval.MMenuApprovalActivity
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao

class ApprovalClickListener(private val activity: MenuDetailActivity, private val dao: MMenuDetailDao) :
    View.OnClickListener {


    override fun onClick(v: View) {
        // The id is nullable, so a record without one is passed on as the text "null".
        MMenuApprovalActivity.start(activity, dao.id.toString())
    }
}
