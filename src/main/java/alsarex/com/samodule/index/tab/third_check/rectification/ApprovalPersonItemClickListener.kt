/*
 * Handles a tap in the approver popup. It closes the popup, writes the chosen person's userName
 * into sa_applyRyTv, and passes that person's userId, positionKey and orgId to the activity for
 * later submission.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.xy.commonlib.views.popup.ContentPopup

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApprovalPersonItemClickListener(private val activity: SAThirdCheckDetailRectificationActivity, private val dialog: ContentPopup, private val approvalList: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()

        val applyRyTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        // position indexes approvalList directly, so the popup's adapter must list entries in this
        // same order.
        applyRyTv.text = approvalList[position].userName
        activity.setApproverInfo(approvalList[position].userId)
        activity.setApproverPositionKey(approvalList[position].positionKey)
        activity.setOrgId(approvalList[position].orgId)
    }
}
