/*
 * Handles picks from the shared RankingPopup, where the type value routes each pick to the left
 * (1) or center (2) filter. The chosen item is stored on the activity, that filter's TextView is
 * relabelled, and the list reloads with AppConfig.typeOne. On dismissal both filter icons are
 * reset, which undoes the icon change from either click listener whichever popup closed.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class FilterSelectListener(val activity: SAPenaltyListActivity) : RankingPopup.RankingListener {
    override fun onItemSelected(position: Int, typeItem: TypeItem, type: Int) {
        //1：左侧筛选。2：中间筛选
        when (type) {
            1 -> {
                activity.typeSubmit = ""
                activity.mCurrentSubmitType = typeItem
                activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                        .text = if (position == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).setTextColor(CommonUtils.getColor2(if (position == 0) R.color.color_454545 else R.color.color_ec7930))
                activity.goWithCode(AppConfig.typeOne)
            }
            2 -> {
                activity.typeSubmit = ""
                activity.mCurrentDepartmentType = typeItem
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).text = if (position == 0) typeItem.typeDes else typeItem.text
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).setTextColor(CommonUtils.getColor2(if (position == 0) R.color.color_454545 else R.color.color_ec7930))
                activity.goWithCode(AppConfig.typeOne)
            }
        }
    }

    override fun onDismiss() {
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }
}
