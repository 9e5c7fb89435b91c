package alsarex.com.samodule.index.tab.internal_inspection.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.Tools
import com.xy.commonlib.util.popup.FilterPopup
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.AppResources.ColorRes
import alsarex.com.samodule.AppResources.IdRes
import alsarex.com.samodule.AppResources.LayoutRes

/**
 * Applies a popup pick: type 1 is the left filter, type 2 the centre one, matching the values the
 * click listeners set.
 */
class FilterSelectionCallback(private val activity: SAInternalInspectionListActivity): FilterPopup.RankingListener {
    override fun onDismiss() {
        // Either popup closing resets both arrows, since the callback does not know which one was
        // open.
        activity.findViewCached<ImageView>(IdRes.sa_leftFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_bottom)
        activity.findViewCached<ImageView>(IdRes.sa_centerFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(i: Int, typeItem: TypeItem, type: Int) {
        when (type) {
            1 -> {
                activity.currentSubmitType = typeItem
                // Index 0 shows the item's typeDes in the neutral colour; any other index shows
                // its text highlighted.
                activity.findViewCached<TextView>(IdRes.sa_leftFilterTv).text = if (i == 0) typeItem.typeDes else typeItem.text
                activity.findViewCached<TextView>(IdRes.sa_leftFilterTv)
                    .setTextColor(Tools.getColor2(if (i == 0) ColorRes.color_454545 else ColorRes.color_ec7930))
                //联动
                if (AppConfig.enabledFlag) {
                    activity.setTypeChange("")
                    activity.setTypeSubmit("")
                    // changecList must not be empty here; its first entry is the reset value.
                    activity.currentZgztType = activity.changecList[0]
                    activity.findViewCached<TextView>(IdRes.sa_centerFilterTv).text = activity.changecList[0].typeDes
                    activity.findViewCached<TextView>(IdRes.sa_centerFilterTv)
                        .setTextColor(Tools.getColor2(ColorRes.color_454545))
                    activity.findViewCached<ImageView>(IdRes.sa_centerFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_bottom)
                }
                // Every pick reloads the list with typeOne.
                SAInternalInspectionListActivity.fetchDataFor(activity, AppConfig.typeOne)
            }
            2 -> {
                activity.currentZgztType = typeItem
                activity.findViewCached<TextView>(IdRes.sa_centerFilterTv).text = if (i == 0) typeItem.typeDes else typeItem.text
                activity.findViewCached<TextView>(IdRes.sa_centerFilterTv)
                    .setTextColor(Tools.getColor2(if (i == 0) ColorRes.color_454545 else ColorRes.color_ec7930))
                //联动
                if (AppConfig.enabledFlag) {
                    activity.setTypeChange("")
                    activity.setTypeSubmit("")
                    // submitList must not be empty here; its first entry is the reset value.
                    activity.currentSubmitType = activity.submitList[0]
                    activity.findViewCached<TextView>(IdRes.sa_leftFilterTv).text = activity.submitList[0].typeDes
                    activity.findViewCached<TextView>(IdRes.sa_leftFilterTv)
                        .setTextColor(Tools.getColor2(ColorRes.color_454545))
                    activity.findViewCached<ImageView>(IdRes.sa_leftFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_bottom)
                }
                SAInternalInspectionListActivity.fetchDataFor(activity, AppConfig.typeOne)
            }
        }
    }
}
