package alsarex.com.samodule.index.tab.special_incentive.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppResources
import alsarex.com.samodule.AppConfig

/**
 *切换静态数据的显示
 */
internal class ToggleOperateClickListener(private val activity: SASpecialIncentiveDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Checks the state before it is flipped: true means the text is collapsed now, so the
        // label switches to the collapse text.
        if (activity.singleLineBool) {
            //展开
            activity.findViewById<TextView>(AppResources.IdRes.saDetailOCTv).text = AppConfig.COLLAPSE_TEXT
            activity.findViewById<ImageView>(AppResources.IdRes.saDetailOCImageV).setImageResource(AppResources.LayoutRes.sa_detail_org_2)

        } else {
            //合并
            activity.findViewById<TextView>(AppResources.IdRes.saDetailOCTv).text = AppConfig.EXPAND_TEXT
            activity.findViewById<ImageView>(AppResources.IdRes.saDetailOCImageV).setImageResource(AppResources.LayoutRes.sa_detail_org_1)
        }
        // Flip only after the label and icon are set; everything below uses the new state.
        activity.singleLineBool = !activity.singleLineBool

        activity.findViewById<TextView>(AppResources.IdRes.sa_DetailTopCenterNameTv).setSingleLine(activity.singleLineBool)

        var baseAdapter = activity.goInline()
        if (baseAdapter != null) {
            // goInline() can return null; the adapter needs the flag before the refresh below
            // redraws its rows.
            baseAdapter.isSingleLine = activity.singleLineBool
        }

        baseAdapter = activity.goInline()
        baseAdapter?.notifyDataSetChanged()
    }
}
