/*
 * Sends both recent-apps and home-press events to the same activity callback,
 * onKeyboardStateChanged.
 */
package alsarex.com.samodule.index.tab.penalty.add

import com.xy.commonlib.listener.KeyListener

class KeyboardStateListener(private val activity: SAPenaltyAddActivity) : KeyListener.Listener {
    override fun onRecentApps() {
        activity.onKeyboardStateChanged()
    }

    override fun onHomePressed() {
        activity.onKeyboardStateChanged()
    }
}
