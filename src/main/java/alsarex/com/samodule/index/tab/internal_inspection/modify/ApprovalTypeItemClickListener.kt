/*
 * Handles a pick in the approval-type popup: it closes the popup, writes the option text into
 * sa_needSelectApplyRyTv, then sets submitStatusBool and the approver section's visibility.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import com.xy.commonlib.views.popup.ContentPopup

internal class ApprovalTypeItemClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val dialog: ContentPopup
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        // The label comes from confirmOptions() at the same position, so that list's order must
        // match the cases below.
        activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text =
            OptionConfig.OPTIONS.confirmOptions()[position]

        // Any position other than 0 or 1 changes only the label; the flag and the layout stay as
        // they were.
        when (position) {
            0 -> {
                activity.submitStatusBool = false
                activity.findViewById<LinearLayout>(R.id.saInspectionApprovalLayout)
                    .visibility = View.GONE
            }
            1 -> {
                activity.submitStatusBool = true
                activity.findViewById<LinearLayout>(R.id.saInspectionApprovalLayout)
                    .visibility = View.VISIBLE
            }
        }
    }
}
