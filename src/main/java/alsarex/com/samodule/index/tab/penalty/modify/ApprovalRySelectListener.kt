/*
 * Applies the pick from the approver list. It closes the popup, shows the chosen entry's userName
 * in sa_applyRyTv, and stores that entry's userId, positionKey and orgId on the activity.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApprovalRySelectListener(private val activity: SAPenaltyDetailModifyActivity, private val dialog: ContentPopup, private val items: ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener {


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        this.dialog.dismiss()
        // All four values are read from items at the clicked position, so they come from one
        // entry.
        this.activity.findViewById<TextView>(R.id.sa_applyRyTv).text = items[position].userName
        this.activity.setUserId(this.items[position].userId)
        this.activity.setPositionKey(this.items[position].positionKey)
        this.activity.setOrgId(this.items[position].orgId)
    }


}
