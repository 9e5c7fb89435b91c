/*
 * Handles a pick in the modify screen's approval-person popup. It closes the popup, shows the
 * chosen user's name and copies that user's ids onto the activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApprovalRyItemClickListener(val activity: SAInternalInspectionDetailModifyActivity, val dialog: ContentPopup, val userList: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val applyRyView = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        applyRyView.text = userList.get(position).userName
        // The ids come from the same list element as the shown name. The position must index
        // userList in the popup's row order.
        activity.nextUserId = userList.get(position).userId
        activity.nextPositionKey = userList.get(position).positionKey
        activity.nextOrgId = userList.get(position).orgId

    }

}
