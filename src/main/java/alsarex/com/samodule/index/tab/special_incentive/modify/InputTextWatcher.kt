/*
 * Recalculates the activity's summary after an input's text changes.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

/**
 * 输入框改变时，刷新列表数据
 */
class InputTextWatcher(private val activity: SASpecialIncentiveModifyActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A field cleared to empty skips the refresh, so the summary still reflects the previous
        // content.
        if (!TextUtils.isEmpty(s.toString())) {
            activity.refreshSummary()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
