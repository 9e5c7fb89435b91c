/*
 * Shows the search hint layout on any focus change while the input is empty, and hides it once the
 * input has text. Because SearchTextWatcher applies the same rule on every edit, the hint stays in
 * step with both focus and typing.
 */
package alsarex.com.samodule.index.tab.employee_heath.search

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import alsarex.com.samodule.R

internal class SearchFocusListener(val activity:SASearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val searchContentEdit=activity.findViewById<EditText>(R.id.searchContentEdit)
        // This runs on both gaining and losing focus, because hasFocus is not checked.
        if(TextUtils.isEmpty(searchContentEdit.text)) {
            val searchHintLayout=activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.VISIBLE
        } else {
            val searchHintLayout=activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.GONE
        }

    }
}
