/*
 * Switches the organisation area of the detail screen between expanded and collapsed on click. The
 * label and icon are chosen from goInline() as it reads before the switch, the state is then
 * flipped through setSingleLineBool, and the centre name text and top area adapter take
 * single-line mode from goInline() read after that call.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 机构-展开/合并点击事件
 */
 class OrgToggleClickListener(private val activity: SASelfCheckDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.goInline()) {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV)
                .setImageResource(R.mipmap.sa_detail_org_2)
        } else {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV)
                .setImageResource(R.mipmap.sa_detail_org_1)
        }
        activity.setSingleLineBool(!activity.goInline())
        activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.goInline())
        SASelfCheckDetailActivity.getTopAreaAdapter(activity)?.setSingleLine(activity.goInline())
        // The adapter rebinds its rows so the new setting shows; both adapter calls are skipped
        // when getTopAreaAdapter returns null.
        SASelfCheckDetailActivity.getTopAreaAdapter(activity)?.notifyDataSetChanged()
    }
}
