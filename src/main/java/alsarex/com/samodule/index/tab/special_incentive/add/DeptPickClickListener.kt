package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 部门选择点击监听器
 */
class DeptPickClickListener(
    val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Options come from OptionConfig.checkDeptList(). A new popup and callback are created on
        // every click.
        val deptListPop = BottomPopupWindow(activity, OptionConfig.checkDeptList())
        deptListPop.setListener(DeptSelectedCallback(this))
    }
}
