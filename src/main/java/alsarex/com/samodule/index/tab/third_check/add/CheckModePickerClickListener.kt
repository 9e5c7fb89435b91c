/*
 * Opens a bottom list of inspection type names on click and routes the choice to
 * CheckModeSelectedCallback, which writes it back to the activity.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 检查方式选择监听
 */
internal class CheckModePickerClickListener(
        val activity: SAThirdCheckAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The activity field is public so the callback can reach it through this listener.
        BottomListPopup(activity, OptionConfig.OPTIONS.inspectionTypeNames()).apply {
            setListener(CheckModeSelectedCallback(this@CheckModePickerClickListener))
        }
    }
}
