/*
 * Shows or hides the search hint layout on each focus change, based only on whether the search box
 * currently holds text.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import alsarex.com.samodule.R

/**
 * 搜索框焦点监听：输入框为空时显示搜索提示布局，否则隐藏
 */
internal class SearchFocusListener(
        private val activity: SASearchIncentiveXMActivity
) : View.OnFocusChangeListener {
    /**
     * hasFocus is ignored: gaining and losing focus run the same check, so an empty box shows the
     * hint either way.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.findViewById<EditText>(R.id.searchContentEdit).apply {
            if (TextUtils.isEmpty(text)) {
                activity.findViewById<LinearLayout>(R.id.searchHintLayout).apply {
                    visibility = View.VISIBLE
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.searchHintLayout).apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
