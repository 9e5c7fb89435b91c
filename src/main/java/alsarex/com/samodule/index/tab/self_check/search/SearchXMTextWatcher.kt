/*
 * Text watcher on the item search field that switches between the hint panel and the suggestion
 * panel and refreshes suggestions as the user types. Only afterTextChanged acts. It calls the
 * activity's static updateSearchList straight away with the new text, with no delay and no guard
 * flag.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

class SearchXMTextWatcher(private val activity: SASearchXMActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // On a null Editable, toString returns the text "null", which is not empty, so a null s
        // takes the else branch.
        if (TextUtils.isEmpty(s.toString())) {
            val searchHintLayout =
                activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.VISIBLE
            val searchThinkLayout =
                activity.findViewById<LinearLayout>(R.id.searchThinkLayout)
            searchThinkLayout.visibility = View.GONE
        } else {
            val searchHintLayout =
                activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.GONE
            val searchThinkLayout =
                activity.findViewById<LinearLayout>(R.id.searchThinkLayout)
            searchThinkLayout.visibility = View.VISIBLE

           // This runs only for non-empty text, so clearing the field hides the suggestion panel
           // and leaves its contents unchanged.
           SASearchXMActivity.updateSearchList(activity,s.toString())
        }
    }
}
