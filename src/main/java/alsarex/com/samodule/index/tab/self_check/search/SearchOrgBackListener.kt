/*
 * Click handler that closes the organisation search screen by calling finish on its activity.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.view.View

internal class SearchOrgBackListener(private val activity: SASearchOrgActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }

}
