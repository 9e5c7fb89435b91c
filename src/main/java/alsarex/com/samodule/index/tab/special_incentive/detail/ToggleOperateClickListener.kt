/*
 * Handles a click on the expand/collapse control by flipping the activity's singleLineBool flag.
 * It updates the toggle's label and icon, applies the new flag to the top name text view, then
 * passes it to the adapter returned by goInline() and asks that adapter to redraw.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.AppConfig

/**
 *切换静态数据的显示
 */
internal class ToggleOperateClickListener(private val activity: SASpecialIncentiveDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The label and icon follow the flag before it is flipped, so a true flag gets
        // collapseText and sa_detail_org_2.
        if (activity.singleLineBool) {
            //展开
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_2)

        } else {
            //合并
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_1)
        }
        // The flip comes after the label swap but before the flag is pushed on, so the text view
        // and the adapter both receive the new value.
        activity.singleLineBool = !activity.singleLineBool

        activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.singleLineBool)

        var baseAdapter = activity.goInline()
        if (baseAdapter != null) {
            baseAdapter.setSingleLine(activity.singleLineBool)
        }

        // goInline() is called again, and the null-safe call skips the refresh when it returns
        // null.
        baseAdapter = activity.goInline()
        baseAdapter?.notifyDataSetChanged()
    }
}
