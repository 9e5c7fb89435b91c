/*
 * Takes the choices made in the left and centre popups and maps them onto the activity's filter
 * state. The page argument picks the side: 1 updates mCurrentSubmitType and the left label, and 2
 * updates mCurrentZgztType and the centre label. When AppConfig.isFilterLinked() is true, a choice
 * on one side resets the other side to its first entry and clears typeChange and typeSubmit. Both
 * branches end with goWithCode(AppConfig.typeOne).
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.Tools
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 筛选选择回调。
 * 通过 [activity] 引用外部 activity，再访问其成员和控件。
 */
class FilterSelectCallback(
    private val activity: SAThirdCheckListActivity
) : RankingPopup.RankingListener {

    /**
     * This runs when either popup closes, so both arrows are set down whichever one was open.
     */
    override fun onDismiss() {
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(index: Int, item: TypeItem, page: Int) {
        if (page == 1) {
            activity.mCurrentSubmitType = item
            // Index 0 is treated as the unfiltered entry and shows typeDes in color_454545. Any
            // other index, such as 2, shows its text in color_ec7930.
            activity.findViewById<TextView>(R.id.sa_leftFilterTv).text =
                if (index == 0) item.typeDes else item.text
            activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                .setTextColor(
                    Tools.getColor(
                        if (index == 0) R.color.color_454545 else R.color.color_ec7930
                    )
                )
            // Reading changecList[0] needs a non-empty list, or this throws.
            if (AppConfig.isFilterLinked()) {
                activity.typeChange = ""
                activity.typeSubmit = ""
                activity.mCurrentZgztType = activity.changecList[0]
                activity.findViewById<TextView>(R.id.sa_centerFilterTv).text =
                    activity.changecList[0].typeDes
                activity.findViewById<TextView>(R.id.sa_centerFilterTv)
                    .setTextColor(Tools.getColor(R.color.color_454545))
                activity.findViewById<ImageView>(R.id.sa_centerFilterImageV)
                    .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
            }
            activity.goWithCode(AppConfig.typeOne)
        } else if (page == 2) {
            activity.mCurrentZgztType = item
            activity.findViewById<TextView>(R.id.sa_centerFilterTv).text =
                if (index == 0) item.typeDes else item.text
            activity.findViewById<TextView>(R.id.sa_centerFilterTv)
                .setTextColor(
                    Tools.getColor(
                        if (index == 0) R.color.color_454545 else R.color.color_ec7930
                    )
                )
            if (AppConfig.isFilterLinked()) {
                activity.typeChange = ""
                activity.typeSubmit = ""
                // This mirrors the page 1 branch: the left side falls back to submitList[0] and
                // its arrow is set down.
                activity.mCurrentSubmitType = activity.submitList[0]
                activity.findViewById<TextView>(R.id.sa_leftFilterTv).text =
                    activity.submitList[0].typeDes
                activity.findViewById<TextView>(R.id.sa_leftFilterTv)
                    .setTextColor(Tools.getColor(R.color.color_454545))
                activity.findViewById<ImageView>(R.id.sa_leftFilterImageV)
                    .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
            }
            activity.goWithCode(AppConfig.typeOne)
        }
    }
}
