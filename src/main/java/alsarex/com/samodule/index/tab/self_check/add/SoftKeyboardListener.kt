/*
 * Saves the form through saveDataToFile when the recent-apps or home key is pressed.
 */
package alsarex.com.samodule.index.tab.self_check.add

import com.xy.commonlib.listener.KeyListener

class SoftKeyboardListener(private val activity: SASelfCheckAddActivity) :
    KeyListener.Listener {

    override fun onRecentApps() {
        activity.saveDataToFile()
    }

    override fun onHomePressed() {
        activity.saveDataToFile()
    }
}
