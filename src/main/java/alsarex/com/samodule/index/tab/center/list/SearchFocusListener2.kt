/*
 * Toggles the search hint overlay on every focus change: the hint shows while searchContentEdit is
 * empty and hides once it holds text.
 */
package alsarex.com.samodule.index.tab.center.list

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import alsarex.com.samodule.R

class SearchFocusListener2 constructor(private val activity: SASideCenterListActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val et = activity.findViewById<EditText>(R.id.searchContentEdit)
        // The focus flag and the view are ignored; only the current text decides.
        if (TextUtils.isEmpty(et.text)) {
            activity.findViewById<RelativeLayout>(R.id.searchHintLayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<RelativeLayout>(R.id.searchHintLayout).visibility = View.GONE
        }
    }
}
