package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.EditText
import android.widget.ScrollView

import alsarex.com.samodule.R

/**
 * 滑动到内部题项
 */
internal class ScrollToInnerQuestionRunnable(private val activity: SASpecialIncentiveModifyActivity, private val itemView: View) : Runnable {
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        val editText = itemView.findViewById<EditText>(R.id.innerQuestionEditText)

        // The edit text's top is measured from its own parent, not from the scroll content.
        scrollView.scrollTo(0, editText.top)
    }
}
