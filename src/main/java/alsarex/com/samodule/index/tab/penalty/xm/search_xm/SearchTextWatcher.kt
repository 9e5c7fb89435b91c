/*
 * Reacts to each edit of the search text: an empty field shows the hint layout and hides
 * searchThinkLayout, while any text swaps the two and starts a search.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import alsarex.com.samodule.R

/**
 * 输入内容监听器
 */
class SearchTextWatcher(private val activity: SASearchPenaltyXMActivity) : TextWatcher {
    /**
     * Only afterTextChanged acts, so each edit that leaves text calls doSearch with the whole
     * current text; typing "ab" searches "a", then "ab".
     */
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.searchThinkLayout).visibility = View.GONE
        } else {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.searchThinkLayout).visibility = View.VISIBLE
            activity.doSearch(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //ignore
    }

}
