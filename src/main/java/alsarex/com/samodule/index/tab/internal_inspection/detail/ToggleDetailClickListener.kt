/*
 * Expands or collapses the top of the detail screen. Each tap swaps the toggle's label and icon,
 * flips singleLineBool, applies the new flag to the center name text and the top area adapter, and
 * then redraws the adapter.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.AppConfig

class ToggleDetailClickListener(private val activity: SAInternalInspectionDetailActivity) : View.OnClickListener{
    override fun onClick(v: View?) {

        // The label and icon are chosen from singleLineBool before it is flipped.
        if (activity.singleLineBool){
            // Example: when singleLineBool is true the label becomes collapseText, the flag then
            // turns false, and setSingleLine(false) lets the name wrap.
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_2)
        } else {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_1)
        }
        // The singleLineBool reads after this line see the flipped value.
        activity.singleLineBool = !activity.singleLineBool
        activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.singleLineBool)
        // The ?. skips the adapter while it is still null.
        activity.saInternalInspectionDetailTopAreaAdapter?.setSingleLine(activity.singleLineBool)
        activity.saInternalInspectionDetailTopAreaAdapter?.notifyDataSetChanged()
    }
}
