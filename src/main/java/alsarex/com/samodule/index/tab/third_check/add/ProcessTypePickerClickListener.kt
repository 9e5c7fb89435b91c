/*
 * Opens a limited bottom popup of day options on click and routes the pick to
 * ProcessTypeSelectedCallback.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 流程选择监听
 */
internal class ProcessTypePickerClickListener(
        val activity: SAThirdCheckAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The activity field is public so that callback can update it.
        BottomLimitPopup(activity, OptionConfig.OPTIONS.dayOptions()).apply {
            setListener(ProcessTypeSelectedCallback(this@ProcessTypePickerClickListener))
        }
    }
}
