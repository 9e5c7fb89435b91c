/*
 * Calls the activity's onInputChanged after every finished edit of the watched field; the other
 * two callbacks do nothing.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import android.text.Editable
import android.text.TextWatcher

class InputChangeWatcher(val activity: SASelfCheckDetailRectificationActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.onInputChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
