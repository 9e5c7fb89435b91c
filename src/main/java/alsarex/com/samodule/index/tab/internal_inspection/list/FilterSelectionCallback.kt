/*
 * Reacts to the filter popup. On dismiss it turns both the left and center arrows back down. On a
 * selection it stores the chosen TypeItem, relabels the matching filter and reloads the list with
 * AppConfig.typeOne. The type argument is the value the left or center click listener put in
 * activity.type: 1 for the left mCurrentSubmitType filter, 2 for the center mCurrentZgztType
 * filter, and any other value does nothing. When AppConfig.enabledFlag is set, choosing one filter
 * also clears typeChange and typeSubmit and resets the other filter to its first entry.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.Tools
import com.xy.commonlib.util.popup.FilterPopup
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class FilterSelectionCallback(private val activity: SAInternalInspectionListActivity): FilterPopup.RankingListener {
    /**
     * Both arrows are reset because the dismiss event carries no filter type.
     */
    override fun onDismiss() {
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(i: Int, typeItem: TypeItem, type: Int) {
        when (type) {
            1 -> {
                activity.mCurrentSubmitType = typeItem
                // Index 0 shows typeDes in color_454545, and any other index shows the item's text
                // in color_ec7930. For example, picking index 2 shows text in color_ec7930.
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).text = if (i == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                    .setTextColor(Tools.getColor2(if (i == 0) R.color.color_454545 else R.color.color_ec7930))
                //联动
                if (AppConfig.enabledFlag) {
                    activity.typeChange = ""
                    activity.typeSubmit = ""
                    // changecList must hold at least one entry, or indexing 0 throws here.
                    activity.mCurrentZgztType = activity.changecList[0]
                    activity.findViewById<TextView>(R.id.sa_centerFilterTv).text = activity.changecList[0].typeDes
                    activity.findViewById<TextView>(R.id.sa_centerFilterTv)
                        .setTextColor(Tools.getColor2(R.color.color_454545))
                    activity.findViewById<ImageView>(R.id.sa_centerFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
                }
                SAInternalInspectionListActivity.fetchDataFor(activity, AppConfig.typeOne)
            }
            2 -> {
                activity.mCurrentZgztType = typeItem
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).text = if (i == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_centerFilterTv)
                    .setTextColor(Tools.getColor2(if (i == 0) R.color.color_454545 else R.color.color_ec7930))
                //联动
                if (AppConfig.enabledFlag) {
                    activity.typeChange = ""
                    activity.typeSubmit = ""
                    // submitList must hold at least one entry, or indexing 0 throws here.
                    activity.mCurrentSubmitType = activity.submitList[0]
                    activity.findViewById<TextView>(R.id.sa_leftFilterTv).text = activity.submitList[0].typeDes
                    activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                        .setTextColor(Tools.getColor2(R.color.color_454545))
                    activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
                }
                SAInternalInspectionListActivity.fetchDataFor(activity, AppConfig.typeOne)
            }
        }
    }
}
