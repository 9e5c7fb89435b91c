package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.util.CommonUtils
import alsarex.com.menumodule.MenuModuleResIds.ColorResIds
import alsarex.com.menumodule.MenuModuleResIds.StringResIds
import alsarex.com.menumodule.MenuModuleResIds.ViewIds

/**
 * 清除左侧过滤
 */
class LeftFilterClearListener(private val activity: MenuListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // -1 means no left filter is chosen.
        activity.leftFilterIndex = -1
        // The label, grey colour and hidden clear icon return to their unset state before the list
        // reloads.
        activity.findViewById<TextView>(ViewIds.m_leftFilterTv).text =
            CommonUtils.getString3(StringResIds.m_search_str)
        activity.findViewById<TextView>(ViewIds.m_leftFilterTv).setTextColor(CommonUtils.getColor2(ColorResIds.color_666666_si))
        activity.findViewById<ImageView>(ViewIds.m_leftfilterClearImageV).visibility = View.GONE
        activity.requestData(LibConfig.getDefaultTab())
    }
}
