/*
 * On click, builds a BottomPopupWindow over the checkDeptList options and sets TypePickedCallback
 * as its listener, which reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 设置类型选择监听器
 */
internal class TypePickerClickListener(val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = BottomPopupWindow(activity, OptionConfig.OPTIONS.checkDeptList())
        dialog.listener = TypePickedCallback(this)
    }

}
