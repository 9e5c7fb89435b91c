package alsarex.com.samodule.index.tab.penalty.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.AppResources.ColorRes
import alsarex.com.samodule.AppResources.IdRes
import alsarex.com.samodule.AppResources.LayoutRes

/**
 * Handles picks from the left (type 1) and centre (type 2) popups; any other type is ignored.
 */
class FilterSelectListener(val activity: SAPenaltyListActivity) : RankingPopup.RankingListener {
    override fun onItemSelected(position: Int, typeItem: TypeItem, type: Int) {
        //1：左侧筛选。2：中间筛选
        when (type) {
            1 -> {
                // Each pick clears typeSubmit, stores the chosen item and reloads from the first
                // page.
                activity.typeSubmit = ""
                activity.mCurrentSubmitType = typeItem
                activity.findViewById<TextView>(IdRes.sa_leftFilterTv)
                        .text = if (position == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(IdRes.sa_leftFilterTv).setTextColor(CommonUtils.getColor2(if (position == 0) ColorRes.color_454545 else ColorRes.color_ec7930))
                activity.goWithCode(AppConfig.typeOne)
            }
            2 -> {
                activity.typeSubmit = ""
                activity.mCurrentDepartmentType = typeItem
                activity.findViewById<TextView>(IdRes.sa_centerFilterTv).text = if (position == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(IdRes.sa_centerFilterTv).setTextColor(CommonUtils.getColor2(if (position == 0) ColorRes.color_454545 else ColorRes.color_ec7930))
                activity.goWithCode(AppConfig.typeOne)
            }
        }
    }

    override fun onDismiss() {
        // onDismiss carries no type, so both the left and centre arrows are turned back down.
        activity.findViewById<ImageView>(IdRes.sa_leftFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(IdRes.sa_centerFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_bottom)
    }
}
