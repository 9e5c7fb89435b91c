/*
 * Keeps the search hint in step with typing: after each edit the hint shows when the field is
 * empty and hides once it holds text.
 */
package alsarex.com.samodule.index.tab.center.list

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.sa_activity_center_search_layout.*

class SearchHintWatcher : TextWatcher {

    private var activity: SACenterListSearchActivity

    constructor(activity: SACenterListSearchActivity) {
        this.activity = activity
    }

    override fun afterTextChanged(s: Editable?) {

        if (TextUtils.isEmpty(s.toString())) {
            activity.searchHintLayout.visibility = View.VISIBLE
        } else {
            activity.searchHintLayout.visibility = View.GONE
        }
    }

    // Only afterTextChanged acts; the before and during callbacks are left empty.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
