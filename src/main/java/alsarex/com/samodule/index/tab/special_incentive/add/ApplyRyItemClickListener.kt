/*
 * Applies the approver picked from a popup list to the special incentive form. It closes the
 * popup, shows the chosen name, and copies that entry's user id, position key and org id into the
 * activity for submission.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 申请人项点击监听器
 */
class ApplyRyItemClickListener(
    private val activity: SASpecialIncentiveAddActivity,
    private val dialog: ContentPopup,
    private val applyRyList: ArrayList<ApprovalRyListDao>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val applyRyTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        // The position indexes applyRyList directly, so the list must match the order of the
        // adapter shown in the popup. A position past its end throws.
        applyRyTv.text = applyRyList.get(position).userName
        activity.setApprovalUserId(applyRyList.get(position).userId)
        activity.setPositionKey(applyRyList.get(position).positionKey)
        activity.setApprovalOrgId(applyRyList.get(position).orgId)
    }
}
