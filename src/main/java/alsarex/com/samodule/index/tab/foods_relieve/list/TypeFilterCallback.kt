/*
 * Handles the ranking popup behind the left filter. When the popup is dismissed, the filter arrow
 * icon is set back to the downward one. When an item of type 1 is selected, the TypeItem is stored
 * in the activity, the left filter label text and color are updated, and the list is reloaded with
 * AppConfig.typeOne.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class TypeFilterCallback internal constructor(private val activity: SAFoodsRelieveListActivity) : RankingPopup.RankingListener {

    override fun onDismiss() {
        val leftFilterImageV = activity.findViewById<ImageView>(R.id.sa_leftFilterImageV)
        leftFilterImageV.setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(index: Int, typeItem: TypeItem, type: Int) {
        // Only type 1 is handled; a selection of any other type leaves the filter, the label and
        // the data unchanged.
        if (type == 1) {
            activity.mCurrentType = typeItem

            // Index 0 shows typeItem.typeDes in color_454545, and any other index shows
            // typeItem.text in color_ec7930. For example, picking index 2 labels the filter with
            // that item's text in the second color.
            if (index == 0) {
                val leftFilterTv = activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                leftFilterTv.text = typeItem.typeDes

                val leftFilterTv2 = activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                leftFilterTv2.setTextColor(CommonUtils.getColor2(R.color.color_454545))
            } else {
                val leftFilterTv = activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                leftFilterTv.text = typeItem.text

                val leftFilterTv2 = activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                leftFilterTv2.setTextColor(CommonUtils.getColor2(R.color.color_ec7930))
            }

            // mCurrentType is assigned first, so it already holds the new item when getData runs.
            activity.getData(AppConfig.typeOne)
        }
    }
}
