/*
 * Saves the add form to cache whenever the key listener reports a Home press or a recent-apps
 * press.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import com.xy.commonlib.listener.KeyListener

class KeyListenerCallback(private val activity: SAInternalInspectionAddActivity) : KeyListener.Listener{
    override fun onRecentApps() {
        activity.saveFormToCache()
    }

    override fun onHomePressed() {
        activity.saveFormToCache()
    }
}
