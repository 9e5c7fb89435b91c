/*
 * Switches the search screen between its hint and suggestion panels as the query changes. For
 * non-empty text it passes the activity's filtered results to its suggestion popup. Only
 * afterTextChanged does any work.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

class SearchTextWatcher(private val activity: SASearchActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.searchThinkLayout).visibility = View.GONE
        } else {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.searchThinkLayout).visibility = View.VISIBLE
            // Runs after every edit, so the results are refiltered on each keystroke using the
            // full current text.
            activity.showThinkListWindow(activity.getSearchDataList(s.toString()))
        }
    }
}
