/*
 * Shows the search hint layout whenever the search field is empty and hides it otherwise, checked
 * each time focus moves in either direction.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import alsarex.com.samodule.R

/**
 * 输入框获取失去焦点监听器
 */
class FocusChangeListener(private val activity: SASearchPenaltyXMActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only the text decides visibility; hasFocus is not used, so gaining and losing focus act
        // alike.
        val mSearchEdit = activity.findViewById<EditText>(R.id.searchContentEdit)
        if (TextUtils.isEmpty(mSearchEdit.text)) {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(R.id.searchHintLayout).visibility = View.GONE
        }
    }
}
