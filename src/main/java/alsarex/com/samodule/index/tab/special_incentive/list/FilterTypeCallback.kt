/*
 * Handles the choice made in the type filter popup that the left and center filter entries share.
 * The type argument picks the entry, 1 for left and 2 for center. The chosen item is stored on the
 * activity and shown on that entry's label, then the list reloads as typeOne.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.widget.ImageView
import android.widget.TextView

import com.xy.commonlib.util.Tools
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class FilterTypeCallback(val activity:SASpecialIncentiveListActivity) : RankingPopup.RankingListener {

    /**
     * Both arrow icons are reset because this one callback serves both popups and does not record
     * which one was open.
     */
    override fun onDismiss() {
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(index: Int, typeItem: TypeItem, type: Int) {
        // Any type other than 1 or 2 is ignored.
        when (type) {
            1 -> {//左
                activity.typeSubmit = ""
                activity.mCurrentSubmitType = typeItem
                // Index 0 shows typeDes in the neutral color. Any other index shows the item's
                // text in the highlight color.
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).text = if (index == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                    .setTextColor(Tools.getColor2(if (index == 0) R.color.color_454545 else R.color.color_ec7930))
                activity.getData(AppConfig.typeOne)
            }
            2 -> {//中
                activity.typeSubmit = ""
                activity.mCurrentDepartmentType = typeItem
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).text = if (index == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_centerFilterTv)
                    .setTextColor(Tools.getColor2(if (index == 0) R.color.color_454545 else R.color.color_ec7930))
                activity.getData(AppConfig.typeOne)
            }
        }
    }
}
