/*
 * Each click opens a BottomLimitPopup over OptionConfig.OPTIONS.dayOptions() and hands picks to a
 * ProcessTypeSelectCallback, which uses this listener's public activity field.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.index.config.OptionConfig

/** 巡查轮次选择点击监听 */
internal class ProcessTypePickerClickListener(
    val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        BottomLimitPopup(activity, OptionConfig.OPTIONS.dayOptions())
            .setListener(ProcessTypeSelectCallback(this))
    }
}
