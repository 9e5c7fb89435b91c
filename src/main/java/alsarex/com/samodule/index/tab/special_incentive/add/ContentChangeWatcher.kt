/*
 * Refreshes the form state when the watched text field changes. Only the after-change hook acts.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

/**
 * 内容变化监听类
 */
class ContentChangeWatcher(
    private val activity: SASpecialIncentiveAddActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field to empty does not call refreshState, so state refreshes only on
        // non-empty text.
        if (!TextUtils.isEmpty(s.toString())) {
            activity.refreshState()
        }
    }
}
