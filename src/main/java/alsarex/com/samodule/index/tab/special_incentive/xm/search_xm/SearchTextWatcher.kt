/*
 * After every edit of the search box, toggles between the hint layout and the suggestion layout
 * and, for non-empty text, starts a search with the new text; the before and on-change hooks do
 * nothing.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

/**
 * 搜索输入监听：切换提示布局与联想布局 + 触发 search
 */
class SearchTextWatcher(
        private val activity: SASearchIncentiveXMActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Interpolating a null Editable gives the text "null", which is not empty, so only a real
        // empty edit shows the hint.
        if (TextUtils.isEmpty("$s")) {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).apply {
                visibility = View.VISIBLE
            }
            activity.findViewById<LinearLayout>(R.id.searchThinkLayout).apply {
                visibility = View.GONE
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).apply {
                visibility = View.GONE
            }
            activity.findViewById<LinearLayout>(R.id.searchThinkLayout).apply {
                visibility = View.VISIBLE
            }
            // A search is fired on each non-empty change, so typing "ab" issues one search for "a"
            // and another for "ab".
            activity.search("$s")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
