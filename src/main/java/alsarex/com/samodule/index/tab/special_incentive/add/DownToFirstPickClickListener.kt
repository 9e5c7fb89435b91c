package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 下到一级选择点击监听器
 */
class DownToFirstPickClickListener(
    val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Options come from OptionConfig.confirmOptions(), whose order gives the type values
        // DownToFirstCallback stores.
        val downListPop = BottomListPopup(activity, OptionConfig.confirmOptions())
        downListPop.setListener(DownToFirstCallback(this))
    }
}
