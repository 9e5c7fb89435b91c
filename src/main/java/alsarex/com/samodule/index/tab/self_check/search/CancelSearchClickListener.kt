/*
 * Closes the owning search activity when the attached view is clicked.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.view.View

class CancelSearchClickListener(private val activity: SASearchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
