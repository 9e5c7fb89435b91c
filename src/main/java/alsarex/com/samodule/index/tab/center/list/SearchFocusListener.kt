/*
 * Shows the search hint whenever the search field's focus changes while the field is empty, and
 * hides it otherwise.
 */
package alsarex.com.samodule.index.tab.center.list

import android.text.TextUtils
import android.view.View
import kotlinx.android.synthetic.main.sa_activity_center_search_layout.*

class SearchFocusListener : View.OnFocusChangeListener {
    private var activity: SACenterListSearchActivity

    constructor(activity: SACenterListSearchActivity) {
        this.activity = activity
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is ignored, so gaining and losing focus both just re-check whether the text is
        // empty.
        if (TextUtils.isEmpty(activity.searchContentEdit.text)) {
            activity.searchHintLayout.visibility = View.VISIBLE
        } else {
            activity.searchHintLayout.visibility = View.GONE
        }
    }

}
