/*
 * Applies the approver the user picks from a popup list. The popup closes, the approver's name
 * goes into the apply field, and the approver's user, position and org ids are stored on the
 * activity.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApproverItemClickListener(val activity : SAThirdCheckDetailModifyActivity,
                                         val dialog : ContentPopup, val approvers : ArrayList<ApprovalRyListDao>)
    : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, index: Int, id: Long) {
        dialog.dismiss()

        val apply = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        apply.text = approvers.get(index).userName
        // SubmitClickListener refuses to submit while userId or orgId is zero, so these
        // assignments are what let a chosen approver pass that check.
        activity.userId = approvers.get(index).userId
        activity.positionKey = approvers.get(index).positionKey
        activity.orgId = approvers.get(index).orgId
    }
}
