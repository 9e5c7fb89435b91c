/*
 * Runs a first-page search when Enter is released in the view it is attached to.
 */
package alsarex.com.samodule.index.tab.center.list

import android.view.KeyEvent
import android.view.View
import alsarex.com.samodule.AppConfig

class SearchKeyListener : View.OnKeyListener {

    private var activity: SACenterListSearchActivity

    constructor(activity: SACenterListSearchActivity) {
        this.activity = activity
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter produces a down and an up event, so acting only on up gives one search per
            // press; event must be non-null here. Other keys return false and are handled
            // normally.
            if (event!!.action == KeyEvent.ACTION_UP) {
                activity.getData(AppConfig.typeOne)
                return true
            }
        }

        return false
    }
}
