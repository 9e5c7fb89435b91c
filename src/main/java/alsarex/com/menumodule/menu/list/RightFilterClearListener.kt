package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.util.CommonUtils
import alsarex.com.menumodule.MenuModuleResIds.ColorResIds
import alsarex.com.menumodule.MenuModuleResIds.StringResIds
import alsarex.com.menumodule.MenuModuleResIds.ViewIds

class RightFilterClearListener(private val activity: MenuListActivity) : View.OnClickListener {


    override fun onClick(v: View) {
        // A null weekDates and empty start and end dates mean no date filter.
        activity.weekDates = null
        activity.startDate = ""
        activity.endDate = ""
        // The label, colour and clear icon are reset before reloading from the default tab.
        activity.findViewById<TextView>(ViewIds.m_rightFilterTv).text =
            CommonUtils.getString3(StringResIds.m_riqiandzhouci_str)
        activity.findViewById<TextView>(ViewIds.m_rightFilterTv).setTextColor(CommonUtils.getColor2(ColorResIds.color_666666_si))
        activity.findViewById<ImageView>(ViewIds.m_rightfilterClearImageV).visibility = View.GONE
        activity.requestData(LibConfig.getDefaultTab())
    }
}
