/*
 * Keeps a live character count of the remark box: after every edit the remark's length is written
 * as text into saEHRemarkTv, so typing "abc" shows 3.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import alsarex.com.samodule.R

class RemarkTextWatcher(private val activity: SAEmployeeHeathAddActivity): TextWatcher
{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<TextView>(R.id.saEHRemarkTv).text = s.toString().length.toString()
    }
}
