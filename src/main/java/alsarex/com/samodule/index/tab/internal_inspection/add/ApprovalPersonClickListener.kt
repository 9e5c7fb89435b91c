/*
 * Applies a tap in the approver popup list: closes the popup, shows the picked person's userName
 * and stores that person's ids on the add activity, where the submit check reads them.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalPersonClickListener(private val activity: SAInternalInspectionAddActivity, private val dialog: ContentPopup, private val approvalPersons: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        // position indexes approvalPersons directly, so this list must be in the same order as the
        // popup adapter's list.
        activity.findViewById<TextView>(R.id.sa_applyRyTv).text = approvalPersons[position].userName
        activity.nextUserId = approvalPersons[position].userId
        activity.nextPositionKey = approvalPersons[position].positionKey
        activity.nextOrgId = approvalPersons[position].orgId
    }
}
