package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.AppResources

class ApprovalTypeCallback(private val activity: SAInternalInspectionAddActivity) : BottomListPopup.ItemSelectListener{
    /**
     * Positions matching neither type leave submitStatusBool and the approval layout unchanged,
     * but they still set the label text.
     */
    override fun onItemSelected(position: Int, text: String?) {
        when{
            position == SAInternalInspectionAddActivity.noApprovalType() -> {
                activity.submitStatusBool = false
                activity.findViewById<LinearLayout>(AppResources.IdRes.saInspectionApprovalLayout).visibility = View.GONE
            }
            position == SAInternalInspectionAddActivity.approvalType() -> {
                // With true, SubmitClickListener2 also requires an approver to be picked.
                activity.submitStatusBool = true
                activity.findViewById<LinearLayout>(AppResources.IdRes.saInspectionApprovalLayout).visibility = View.VISIBLE
            }
        }
        // The submit check treats an empty label as no type chosen.
        activity.findViewById<TextView>(AppResources.IdRes.sa_needSelectApplyRyTv).text = text
    }
}
