/*
 * Handles a tap on an approver in the popup list: it dismisses the popup, shows the chosen
 * userName in sa_applyRyTv and hands the entry's ids and orgId to the activity.
 * SubmitClickListener2 treats an empty sa_applyRyTv as no approver chosen.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApproverSelectListener(private val activity: SAThirdCheckAddActivity, private val popup: ContentPopup,
                             private val approvers: ArrayList<ApprovalRyListDao>)
    : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        // position indexes approvers directly, so this list must match the one the popup's adapter
        // was built from.
        val approverTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        approverTv.text = approvers[position].userName
        activity.setApproverKey(approvers[position].userId)
        activity.setApproverKey(approvers[position].positionKey)
        activity.setOrgId(approvers[position].orgId)
    }
}
