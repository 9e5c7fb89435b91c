/*
 * Keeps the remark counter label in step with the remark input by showing the text's length after
 * every edit; the other two callbacks do nothing.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import alsarex.com.samodule.R

class RemarkTextWatcher(private val activity: SAEmployeeHeathModifyActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // For example, typing "abc" sets the counter to 3.
        activity.findViewById<TextView>(R.id.saEHRemarkTv).text = s.toString().length.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
