/*
 * Reacts to choices in the list screen's two filter popups. A dismissal resets both arrow icons. A
 * selection stores the chosen TypeItem on the activity, updates the matching label and reloads
 * data with AppConfig.typeOne.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class FilterSelectCallback(private val activity: SAEmployeeHeathListActivity) : RankingPopup.RankingListener {
    /**
     * Runs on any popup close, so both arrows are reset whichever popup was open.
     */
    override fun onDismiss() {
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(selectPosition: Int, typeItem: TypeItem, type: Int) {
        // Type 1 drives the left filter and type 2 the right; any other type does nothing.
        // Position 0 shows typeDes in color_454545, and any other position shows the item's text
        // in color_ec7930. For example, picking row 3 on the left sets mLeftType and shows that
        // row's text highlighted.
        when (type) {
            1 -> {
                activity.mLeftType = typeItem
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).text = if (selectPosition == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).setTextColor(CommonUtils.getColor2(if (selectPosition == 0) R.color.color_454545 else R.color.color_ec7930))
                activity.getData(AppConfig.typeOne)
            }

            2 -> {
                activity.mSecondType = typeItem
                activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = if (selectPosition == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(CommonUtils.getColor2(if (selectPosition == 0) R.color.color_454545 else R.color.color_ec7930))
                activity.getData(AppConfig.typeOne)
            }
        }
    }

}
