/*
 * Toggles the detail screen using the activity's isExpanded flag, swapping the toggle label and
 * icon, then setting single-line mode on the name view and list adapter before the list redraws.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class RapidTestDetailToggleListener(
    private val activity: SARapidTestDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Label and icon follow the flag before it flips; for example, if isExpanded is true, the
        // label becomes collapseText, the flag turns false and the name and list lines wrap.
        if (activity.isExpanded) {
            val stateView = activity.findViewById<TextView>(R.id.saDetailOCTv)
            stateView.text = AppConfig.collapseText

            val imageView = activity.findViewById<ImageView>(R.id.saDetailOCImageV)
            imageView.setImageResource(R.mipmap.sa_detail_org_2)
        } else {
            val stateView = activity.findViewById<TextView>(R.id.saDetailOCTv)
            stateView.text = AppConfig.expandText

            val imageView = activity.findViewById<ImageView>(R.id.saDetailOCImageV)
            imageView.setImageResource(R.mipmap.sa_detail_org_1)
        }

        activity.isExpanded = !activity.isExpanded

        val topCenterNameTv = activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv)
        topCenterNameTv.setSingleLine(activity.isExpanded)

        activity.stringAdapter?.setSingleLine(activity.isExpanded)
        activity.stringAdapter?.notifyDataSetChanged()
    }
}
