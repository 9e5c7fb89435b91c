/*
 * Text watcher on the organisation search field that switches between the hint panel and the
 * suggestion panel, then asks the activity's handler for a lookup. Only afterTextChanged acts:
 * empty text shows searchHintLayout and hides searchThinkLayout, and any other text does the
 * reverse. The handler message is posted only while filterBool is false. SearchOrgSideSubscriber
 * sets filterBool back to false when a request succeeds or fails.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SearchOrgTextWatcher(private val activity: SASearchOrgActivity): TextWatcher {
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
        }
        // When filterBool is false, a managerRequestCode message is posted 300 ms later; nothing
        // is posted if saHandler is null.
        if (!activity.filterBool){
            activity.saHandler?.sendEmptyMessageDelayed( AppConfig.managerRequestCode,300)
        }
    }
}
