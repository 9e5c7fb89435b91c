/*
 * Shows the search hint layout when focus changes while the search box is empty, and hides it once
 * the box holds text.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import alsarex.com.samodule.R

class SearchFocusListener(private val activity: SASearchActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining and losing focus are handled alike, because hasFocus is never checked.
        if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.searchContentEdit).text)) {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.GONE
        }
    }
}
