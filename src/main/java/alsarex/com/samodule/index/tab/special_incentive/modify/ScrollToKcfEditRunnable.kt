package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.EditText
import android.widget.ScrollView

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * Scrolls saSpecialIncentiveScrollView to the saIncentiveKcfEditText field of the given item row,
 * with SelfCheckTools.topIn supplying the field's offset. Being a Runnable, it can be posted so
 * the offset is read once the row is laid out.
 */
internal class ScrollToKcfEditRunnable(private val activity: SASpecialIncentiveModifyActivity, private val itemView: View) : Runnable {
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        val editText = itemView.findViewById<EditText>(R.id.saIncentiveKcfEditText)

        // 滑动到该输入框的位置
        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, editText))
    }
}
