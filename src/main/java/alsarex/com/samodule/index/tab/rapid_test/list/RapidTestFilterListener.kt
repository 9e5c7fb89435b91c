/*
 * Reacts to the ranking popup on the rapid-test list screen. When the popup closes, both filter
 * arrows are reset. When a row is picked with ranking index 1, the chosen TypeItem is stored on
 * the activity, the left filter label is updated and the list is reloaded through getData.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class RapidTestFilterListener(private val activity: SARapidTestListActivity) :
    RankingPopup.RankingListener {

    /**
     * Both arrows go back to the same downward icon, whichever side opened the popup.
     */
    override fun onDismiss() {
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(
            R.mipmap.icon_sanjiao_to_bottom
        )
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(
            R.mipmap.icon_sanjiao_to_bottom
        )
    }

    override fun onItemSelected(position: Int, item: TypeItem, selectedRankingIndex: Int) {
        // Any other ranking index is ignored. Position 0 shows typeDes in color_454545; any other
        // position, for example 3, shows item.text in color_ec7930.
        if (selectedRankingIndex == 1) {
            activity.mCurrentType = item
            activity.findViewById<TextView>(R.id.sa_leftFilterTv).text =
                if (position == 0) item.typeDes else item.text
            activity.findViewById<TextView>(R.id.sa_leftFilterTv).setTextColor(
                CommonUtils.getColor(
                    if (position == 0) R.color.color_454545 else R.color.color_ec7930
                )
            )
            activity.getData(AppConfig.typeOne)
        }
    }
}
