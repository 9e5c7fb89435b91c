/*
 * Click handler that closes the item search screen by calling finish on its activity.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.view.View

internal class SearchXMBackListener(private val activity: SASearchXMActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }

}
