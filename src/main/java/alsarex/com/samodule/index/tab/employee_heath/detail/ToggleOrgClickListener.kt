/*
 * Switches the org header between one-line and full display. The label and icon are chosen from
 * the state before the flip. The new state is then applied to the name view and the org-level
 * adapter, which is redrawn.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class ToggleOrgClickListener(private val activity: SAEmployeeHeathDetailActivity) : View.OnClickListener {

    override fun onClick(btnView: View) {
        if (activity.singleLineBool) {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_2)
        } else {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_1)
        }

        // The flip comes after the label update. For example, from the default true, the first tap
        // shows the collapse text and second icon and leaves both views multi-line.
        activity.singleLineBool = !activity.singleLineBool

        activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.singleLineBool)
        // Safe-call because the adapter field is null until setData has run.
        activity.saEmployeeHeathDetailTopAreaAdapter?.setSingleLine(activity.singleLineBool)
        activity.saEmployeeHeathDetailTopAreaAdapter?.notifyDataSetChanged()
    }
}
