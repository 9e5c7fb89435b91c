package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.index.config.OptionConfig

internal class LevelClickListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // The order of OptionConfig.OPTIONS.dayOptions() fixes the level value: position 0 maps to level
        // 1.
        BottomLimitPopup(activity, OptionConfig.OPTIONS.dayOptions())
                .setListener(LevelSelectCallback(this))
    }

}
