/*
 * Switches the detail page between expanded and collapsed: the label and image are picked from
 * activity.setStatusBar() before setSingleLineBool is given its negation. The name text view and
 * the object from goInline() then take their single-line mode from setStatusBar() read again
 * afterwards.
 */
package alsarex.com.samodule.index.tab.third_check.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 详情页面_点击展开或折叠
 */
internal class ToggleOcClickListener(private val activity: SAThirdCheckDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.setStatusBar()) {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_2)
        } else {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_1)
        }
        activity.setSingleLineBool(!activity.setStatusBar())
        activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.setStatusBar())
        // goInline() may return null, in which case only the name text view changes.
        activity.goInline()?.setSingleLine(activity.setStatusBar())
        activity.goInline()?.notifyDataSetChanged()
    }
}
