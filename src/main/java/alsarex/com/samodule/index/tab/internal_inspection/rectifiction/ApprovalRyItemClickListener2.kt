/*
 * Handles a pick in the rectification screen's approval-person popup. It closes the popup, shows
 * the chosen user's name and stores that user's ids on the activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.rectifiction

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApprovalRyItemClickListener2(val activity: SAInternalInspectionDetailRectificationActivity, val dialog: ContentPopup, val userList: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val applyRyView = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        applyRyView.text = userList.get(position).userName
        // SubmitValidateClickListener rejects a submit while the label is empty or nextUserId or
        // nextOrgId is 0. These writes are what let it proceed.
        activity.nextUserId = userList.get(position).userId
        activity.nextPositionKey = userList.get(position).positionKey
        activity.nextOrgId = userList.get(position).orgId

    }

}
