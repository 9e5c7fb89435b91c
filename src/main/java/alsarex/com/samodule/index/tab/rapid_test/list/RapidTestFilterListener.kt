package alsarex.com.samodule.index.tab.rapid_test.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.AppResources

class RapidTestFilterListener(private val activity: SARapidTestListActivity) :
    RankingPopup.RankingListener {

    /**
     * Whichever popup closes, both filter arrows go back to the downward icon.
     */
    override fun onDismiss() {
        activity.findViewById<ImageView>(AppResources.IdRes.sa_leftFilterImageV).setImageResource(
            AppResources.LayoutRes.icon_sanjiao_to_bottom
        )
        activity.findViewById<ImageView>(AppResources.IdRes.sa_rightFilterImageV).setImageResource(
            AppResources.LayoutRes.icon_sanjiao_to_bottom
        )
    }

    override fun onItemSelected(position: Int, item: TypeItem, selectedRankingIndex: Int) {
        // Only ranking index 1 drives the left filter; other indices are ignored.
        if (selectedRankingIndex == 1) {
            activity.setCurrentType(item)
            // Row 0 shows the type description in color_454545; other rows show the item text in
            // color_ec7930.
            activity.findViewById<TextView>(AppResources.IdRes.sa_leftFilterTv).text =
                if (position == 0) item.typeDes else item.text
            activity.findViewById<TextView>(AppResources.IdRes.sa_leftFilterTv).setTextColor(
                CommonUtils.getColor(
                    if (position == 0) AppResources.ColorRes.color_454545 else AppResources.ColorRes.color_ec7930
                )
            )
            // Reloads only after the current type is set.
            activity.loadDataFor(AppConfig.typeOne)
        }
    }
}
