/*
 * On click, builds a BottomPopupWindow on the activity and registers the callback. The activity
 * field is public so that the callback can reach it.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.index.config.OptionConfig

internal class OpenLcxzPickerListener(val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The options come from OptionConfig.checkDeptList(), and LcxzSelectedCallback applies the
        // pick.
        val dialog = BottomPopupWindow(this.activity, OptionConfig.checkDeptList())
        dialog.setListener(LcxzSelectedCallback(this))
    }
}
