/*
 * Runs after each edit of the search text: empty text shows the hint and reloads with
 * AppConfig.typeOne, while other text hides the hint and may schedule a search.
 */
package alsarex.com.samodule.index.tab.center.list

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SearchTextWatcher(private val activity: SASideCenterListActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.findViewById<RelativeLayout>(R.id.searchHintLayout).visibility = View.VISIBLE
            activity.getData(AppConfig.typeOne)
        } else {
            activity.findViewById<RelativeLayout>(R.id.searchHintLayout).visibility = View.GONE
            // While filterBool is set nothing is queued; otherwise saHandler gets the message
            // after 300 ms, or nothing if saHandler is null.
            if (!activity.filterBool) {
                activity.saHandler?.sendEmptyMessageDelayed(AppConfig.managerRequestCode, 300)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
