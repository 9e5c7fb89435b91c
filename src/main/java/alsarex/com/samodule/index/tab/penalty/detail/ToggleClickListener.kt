/*
 * Switches the detail screen between single-line and full text: it swaps the toggle label and
 * icon, flips the activity's singleLineBool, then applies the new value to the top name view and
 * the goInline adapter and refreshes it.
 */
package alsarex.com.samodule.index.tab.penalty.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 点击展开/收起
 */
internal class ToggleClickListener(private val activity: SAPenaltyDetailActivity) :
        View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // The branch is picked from the flag before it flips, so a single-line screen shows
        // collapseText as it expands.
        if (activity.singleLineBool)
        {
            val ocTV = activity
                    .findViewById<TextView>(R.id.saDetailOCTv)
            ocTV.text = AppConfig.collapseText
            val imageView = activity
                    .findViewById<ImageView>(R.id.saDetailOCImageV)
            imageView.setImageResource(R.mipmap.sa_detail_org_2)
        } else
        {
            val ocTV = activity
                    .findViewById<TextView>(R.id.saDetailOCTv)
            ocTV.text = AppConfig.expandText
            val imageV = activity
                    .findViewById<ImageView>(R.id.saDetailOCImageV)
            imageV.setImageResource(R.mipmap.sa_detail_org_1)
        }
        activity.singleLineBool = !activity.singleLineBool
        val nameTV = activity
                .findViewById<TextView>(R.id.sa_DetailTopCenterNameTv)
        nameTV.setSingleLine(activity.singleLineBool)
        // goInline may return null; the adapter update and refresh are then skipped.
        val adapter = activity.goInline()
        adapter?.setSingleLine(activity.singleLineBool)
        val baseAdapter = activity.goInline()
        baseAdapter?.notifyDataSetChanged()
    }
}
