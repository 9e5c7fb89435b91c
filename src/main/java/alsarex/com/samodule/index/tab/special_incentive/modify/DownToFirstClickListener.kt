/*
 * Shows a bottom list built from OptionConfig.OPTIONS.confirmOptions(). DownToFirstSelectCallback
 * handles the pick and reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View

import com.xy.commonlib.views.popup.BottomListPopup

import alsarex.com.samodule.index.config.OptionConfig

/**
 * 下发到第几级选择
 */
internal class DownToFirstClickListener(val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        BottomListPopup(
            activity, OptionConfig.OPTIONS.confirmOptions()
        ).setListener(DownToFirstSelectCallback(this))
    }
}
