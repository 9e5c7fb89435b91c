/*
 * Recalculates the add screen's total score through SAThirdCheckAddActivity.updateTotalScore
 * whenever the recent-apps or home key is reported.
 */
package alsarex.com.samodule.index.tab.third_check.add

import com.xy.commonlib.listener.KeyListener

public class AddKeyboardListener internal constructor(private val activity: SAThirdCheckAddActivity) : KeyListener.Listener {

    override fun onRecentApps() {
        SAThirdCheckAddActivity.updateTotalScore(activity)
    }

    override fun onHomePressed() {
        SAThirdCheckAddActivity.updateTotalScore(activity)
    }
}
