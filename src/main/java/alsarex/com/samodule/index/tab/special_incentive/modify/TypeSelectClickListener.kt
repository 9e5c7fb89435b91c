/*
 * Opens a bottom popup listing OptionConfig.OPTIONS.checkDeptList() so a department can be picked.
 * TypeSelectCallback receives the pick and reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View

import com.xy.commonlib.views.popup2.BottomPopupWindow

import alsarex.com.samodule.index.config.OptionConfig

/**
 * 选择部门
 */
internal class TypeSelectClickListener(val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        BottomPopupWindow(
            activity, OptionConfig.OPTIONS.checkDeptList()
        ).setListener(TypeSelectCallback(this))
    }

}
