/*
 * Handles a pick in the audit-result popup: closes it, shows the chosen name and stores the item
 * position as approvalResult. The next-approver row is shown only when the result is not 1 and the
 * node is not last. Otherwise the row is hidden and all three next-approver fields are cleared, so
 * the commit listener sends no stale approver.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.xy.commonlib.views.popup.ContentPopup

import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

class ApprovalOptionItemClickListener constructor(val activity: SAFoodsRelieveApprovalActivity,val dialog:ContentPopup) : AdapterView.OnItemClickListener
{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    {
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv).text = OptionConfig.OPTIONS.auditResultNames()?.get(position)
        // The label and the result code both come from position, so the order of the name list
        // must match the result codes.
        activity.approvalResult = position
        if(activity.approvalResult != 1)
        {
            if (!activity.lastExamNode) {
                activity.findViewById<LinearLayout>(R.id.SaApprovalRyLayout).visibility = View.VISIBLE
            } else {
                activity.findViewById<LinearLayout>(R.id.SaApprovalRyLayout).visibility = View.GONE
                activity.nextOrgId = 0
                activity.nextPositionKey = ""
                activity.nextUserId = 0
            }
        }
        else
        {
            activity.findViewById<LinearLayout>(R.id.SaApprovalRyLayout).visibility = View.GONE
            activity.nextOrgId = 0
            activity.nextPositionKey = ""
            activity.nextUserId = 0
        }
    }
}
