/*
 * Keeps the search hint layout visible only while the input is empty. The check runs after every
 * text change.
 */
package alsarex.com.samodule.index.tab.employee_heath.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

class SearchTextWatcher(val activity:SASearchActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        // Clearing the text brings the hint back and typing hides it. For example, deleting the
        // last character makes the text empty and the hint visible.
        if(TextUtils.isEmpty(s.toString())){
            val searchHintLayout=activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.VISIBLE
        } else {
            val searchHintLayout=activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.GONE
        }
    }

    /**
     * beforeTextChanged and onTextChanged are required by TextWatcher but do nothing here.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
