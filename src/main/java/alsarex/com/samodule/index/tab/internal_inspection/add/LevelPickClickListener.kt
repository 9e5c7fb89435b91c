/*
 * Opens a BottomLimitPopup on click and attaches a LevelSelectedCallback that holds this listener,
 * which is how the callback reaches the activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.index.config.OptionConfig

/**
 * activity is internal so that LevelSelectedCallback can read it through this listener.
 */
internal class LevelPickClickListener(internal val activity: SAInternalInspectionAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Options come from OptionConfig.dayOptions(); LevelSelectedCallback turns the choice
        // into the round.
        val bottomLimitPopup = BottomLimitPopup(activity, OptionConfig.dayOptions())
        bottomLimitPopup.setListener(LevelSelectedCallback(this))
    }
}
