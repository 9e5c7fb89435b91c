package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.index.config.OptionConfig

internal class OpenLcxzPickerListener(val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The options come from OptionConfig.levelOptions, and LcxzSelectedCallback applies the
        // pick.
        val dialog = BottomPopupWindow(this.activity, OptionConfig.levelOptions)
        dialog.setListener(LcxzSelectedCallback(this))
    }
}
