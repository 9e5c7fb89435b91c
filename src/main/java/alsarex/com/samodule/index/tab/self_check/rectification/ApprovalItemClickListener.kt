/*
 * Handles a tap on an entry in the approver popup. It closes the popup, shows the chosen entry's
 * userName in sa_applyRyTv, and stores the entry's userId, positionKey and orgId on the
 * rectification activity.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalItemClickListener(val activity: SASelfCheckDetailRectificationActivity, val dialog: ContentPopup, val approvalList: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener {
    /**
     * position indexes approvalList directly, so this must be the same list the popup displays.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_applyRyTv).text = approvalList[position].userName
        activity.setApprovalUserId(approvalList[position].userId)
        activity.setApprovalPositionKey(approvalList[position].positionKey)
        activity.setApprovalOrgId(approvalList[position].orgId)
    }
}
