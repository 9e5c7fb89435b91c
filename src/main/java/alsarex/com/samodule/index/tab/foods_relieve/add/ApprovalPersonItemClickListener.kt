/*
 * Handles a tap on one row of the approver popup. It closes the popup, shows the chosen person's
 * userName on the add screen, and stores their userId, positionKey and orgId in the activity.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 审批人列表中某项点击监听
 */
internal class ApprovalPersonItemClickListener(private val activity: SAFoodsRelieveAddActivity,
                                          private val dialog: ContentPopup,
                                          private val items: ArrayList<ApprovalRyListDao>)
    : AdapterView.OnItemClickListener {
    /**
     * position indexes items directly, so the popup must list rows in the same order as items.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_goodsRelieveAddApprovalRyTv).text = items[position].userName
        activity.setApprovalUserId(items[position].userId)
        activity.setApprovalPositionKey(items[position].positionKey)
        activity.setApprovalOrgId(items[position].orgId)
    }
}
