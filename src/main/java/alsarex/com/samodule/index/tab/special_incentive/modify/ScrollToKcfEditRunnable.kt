package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.EditText
import android.widget.ScrollView

import alsarex.com.samodule.R

internal class ScrollToKcfEditRunnable(private val activity: SASpecialIncentiveModifyActivity, private val itemView: View) : Runnable {
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        // The edit text's top is measured from its own parent, not from the scroll content.
        val editText = itemView.findViewById<EditText>(R.id.saIncentiveKcfEditText)

        // 滑动到该输入框的位置
        scrollView.scrollTo(0, editText.top)
    }
}
