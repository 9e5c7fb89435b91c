/*
 * Re-evaluates the rectification screen's submit state after every edit of the watched text.
 */
package alsarex.com.samodule.index.tab.internal_inspection.rectifiction

import android.text.Editable
import android.text.TextWatcher

class ReasonTextWatcher(val activity: SAInternalInspectionDetailRectificationActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        SAInternalInspectionDetailRectificationActivity.callUpdateSubmitStatus(activity)
    }

    /**
     * Only the after-change hook acts, so the status is computed from the final text; the other
     * two hooks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
