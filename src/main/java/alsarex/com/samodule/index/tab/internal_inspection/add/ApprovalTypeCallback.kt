/*
 * Reacts to the approval-type bottom list. The chosen position turns submitStatusBool and the
 * approver section on or off, and the picked text is written to the field that the submit check
 * tests for emptiness.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.R

class ApprovalTypeCallback(private val activity: SAInternalInspectionAddActivity) : BottomListPopup.ItemSelectListener{
    override fun onItemSelected(position: Int, text: String?) {
        when{
            position == SAInternalInspectionAddActivity.unApproval -> {
                activity.submitStatusBool = false
                activity.findViewById<LinearLayout>(R.id.saInspectionApprovalLayout).visibility = View.GONE
            }
            position == SAInternalInspectionAddActivity.needApprovaler -> {
                activity.submitStatusBool = true
                activity.findViewById<LinearLayout>(R.id.saInspectionApprovalLayout).visibility = View.VISIBLE
            }
        }
        // Runs for any position, so a position matching neither constant still sets the text but
        // leaves the flag and layout unchanged.
        activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text = text
    }
}
