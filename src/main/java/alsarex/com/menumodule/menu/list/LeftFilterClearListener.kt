/*
 * Clears the left-hand filter and reloads the menu list.
 */
package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.util.CommonUtils
import alsarex.com.menumodule.R

/**
 * 清除左侧过滤
 */
class LeftFilterClearListener(private val activity: MenuListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Sets leftFilterIndex to -1, so no left filter entry is selected.
        activity.leftFilterIndex = -1
        activity.findViewById<TextView>(R.id.m_leftFilterTv).text =
            CommonUtils.getString3(R.string.m_search_str)
        activity.findViewById<TextView>(R.id.m_leftFilterTv).setTextColor(CommonUtils.getColor2(R.color.color_666666_si))
        // Hides the clear icon again, since there is nothing left to clear.
        activity.findViewById<ImageView>(R.id.m_leftfilterClearImageV).visibility = View.GONE
        // The reload comes last, after the filter state and label have been reset.
        activity.requestData(LibConfig.defaultTab)
    }
}
