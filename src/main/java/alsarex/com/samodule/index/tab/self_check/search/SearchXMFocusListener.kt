/*
 * Focus handler that shows the search hint panel when the search field is empty and hides it
 * otherwise. The check runs on every focus change, whether focus was gained or lost, because
 * hasFocus is not read.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import alsarex.com.samodule.R

internal class SearchXMFocusListener(private val activity: SASearchXMActivity): View.OnFocusChangeListener{
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val searchContentEdit = activity.findViewById<EditText>(R.id.searchContentEdit)
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(searchContentEdit.text)){
            val searchHintLayout = activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.VISIBLE
        } else {
            val searchHintLayout = activity.findViewById<LinearLayout>(R.id.searchHintLayout)
            searchHintLayout.visibility = View.GONE

        }
    }

}
