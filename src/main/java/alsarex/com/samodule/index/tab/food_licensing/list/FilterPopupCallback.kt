/*
 * Reacts to the filter popup. On selection it stores the chosen TypeItem in that column's field,
 * restyles the column's label, then reloads from the first page; on dismiss it resets the arrows.
 * The typeNum values 1 to 4 match those set by the Left, Center, Third and Right click listeners.
 */
package alsarex.com.samodule.index.tab.food_licensing.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class FilterPopupCallback(private val activity: SAFoodLicensingListActivity) : RankingPopup.RankingListener {
    override fun onDismiss() {
        // All four arrows are reset whichever column was open, so only the one turned upward
        // actually changes.
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_ThirdFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(type: Int, typeItem: TypeItem, typeNum: Int) {
        // A typeNum outside 1 to 4 updates nothing but still triggers the reload below.
        when (typeNum) {
            1 -> {
                activity.mCurrentZjztType = typeItem
                // type 0 shows typeDes with color_454545, and any other type shows the item's text
                // with color_ec7930; the same rule repeats for each column.
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).text = if (type == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).setTextColor(CommonUtils.getColor(
                        if (type == 0) R.color.color_454545 else R.color.color_ec7930))
            }
            2 -> {
                activity.mCurrentJyxzType = typeItem
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).text = if (type == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).setTextColor(CommonUtils.getColor(
                        if (type == 0) R.color.color_454545 else R.color.color_ec7930))
            }
            3 -> {
                activity.mCurrentDwxzType = typeItem
                activity.findViewById<TextView>(R.id.sa_ThirdFilterTv).text = if (type == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_ThirdFilterTv).setTextColor(CommonUtils.getColor(
                        if (type == 0) R.color.color_454545 else R.color.color_ec7930))
            }
            4 -> {
                activity.mCurrentJymsType = typeItem
                activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = if (type == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(CommonUtils.getColor(
                        if (type == 0) R.color.color_454545 else R.color.color_ec7930))
            }
        }
        // Every selection, even of the already chosen item, restarts at the first page with the
        // updated filter fields.
        activity.getData(AppConfig.typeOne)
    }
}
