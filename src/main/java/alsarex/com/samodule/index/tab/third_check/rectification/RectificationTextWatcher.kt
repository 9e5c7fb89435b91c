/*
 * Re-evaluates the submit button after each edit of the watched text; the other two callbacks do
 * nothing.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

import android.text.Editable
import android.text.TextWatcher

class RectificationTextWatcher internal constructor(private val activity: SAThirdCheckDetailRectificationActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after the change is applied, so updateSubmitButton sees the new text.
        activity.updateSubmitButton()
    }
}
