/*
 * Handles a pick in the approver popup. It closes the dialog and copies the chosen entry's
 * userName, userId, positionKey and orgId onto the activity's label and fields. It also writes the
 * same four values to SelfCheckPrefs.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.selfcheck.SelfCheckPrefs
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalRyItemClickListener(
    private val activity: SASelfCheckAddActivity,
    private val dialog: ContentPopup,
    private val approvalList: ArrayList<ApprovalRyListDao>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_applyRyTv).text =
            approvalList[position].userName
        activity.nextUserId = approvalList[position].userId
        activity.nextPositionKey = approvalList[position].positionKey
        activity.nextOrgId = approvalList[position].orgId
        // SelfCheckDataLoadCallback reads these exact keys back, so renaming one here stops that
        // value from being restored.
        SelfCheckPrefs.saveString("APPROVAL_RY_NAME", approvalList[position].userName)
        SelfCheckPrefs.saveString("NEXT_POSTITION_KEY", approvalList[position].positionKey)
        SelfCheckPrefs.saveInt("NEXT_USER_ID", approvalList[position].userId)
        SelfCheckPrefs.saveInt("NEXT_ORGID", approvalList[position].orgId)
    }
}
