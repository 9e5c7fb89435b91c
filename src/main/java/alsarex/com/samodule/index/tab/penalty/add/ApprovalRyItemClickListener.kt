/*
 * Handles a tap on a row of the approver list popup. It closes the popup, shows the chosen
 * person's name on the form, and hands that row's ids and department to SAPenaltyAddActivity.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import java.util.ArrayList
import alsarex.com.samodule.R
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 审批人员选择监听器
 */
internal class ApprovalRyItemClickListener(
        private val activity: SAPenaltyAddActivity,
        private val dialog: ContentPopup,
        private val list: ArrayList<*>) : AdapterView.OnItemClickListener {
    /**
     * position indexes straight into list, so every element must be an ApprovalRyListDao or the
     * cast throws ClassCastException.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The popup is dismissed before the form is updated, so it closes even if a later cast
        // fails.
        dialog.dismiss()
        val textView = activity.findViewCached(R.id.sa_applyRyTv) as TextView
        textView.text = (list.get(position) as ApprovalRyListDao).userName
        activity.setApproverValue((list.get(position) as ApprovalRyListDao).userId)

        // 岗位key
        activity.setApproverValue((list.get(position) as ApprovalRyListDao).positionKey)

        // 部门Id
        activity.orgId=(list.get(position) as ApprovalRyListDao).orgId
    }
}
