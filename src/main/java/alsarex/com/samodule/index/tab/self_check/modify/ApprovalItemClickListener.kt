/*
 * Applies the approver picked from the approval popup. The popup closes, the chosen entry's
 * userName goes into the approver TextView, and its userId, positionKey and orgId are copied onto
 * the activity, where ApplyValidateClickListener later checks them.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalItemClickListener(private val activity: SASelfCheckModifyDetailActivity, private val dialog: ContentPopup
                                , private val approvalList: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val nameTv = activity!!.findViewById<TextView>(R.id.sa_applyRyTv)
        // position indexes approvalList directly, so the list must be in the same order as the
        // popup's rows.
        nameTv.text = approvalList.get(position).userName
        activity.userId = approvalList.get(position).userId
        activity.positionKey = approvalList.get(position).positionKey
        activity.orgId = approvalList.get(position).orgId
    }
}
