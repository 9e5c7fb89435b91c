/*
 * Scrolls the form so that the innerQuestionEditText of the given item row sits at the top.
 * SelfCheckTools.topIn gives that field's offset inside the scroll view. Because it is a Runnable,
 * it can be posted so the offset is read after layout.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.EditText
import android.widget.ScrollView

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * 滑动到内部题项
 */
internal class ScrollToInnerQuestionRunnable(private val activity: SASpecialIncentiveModifyActivity, private val itemView: View) : Runnable {
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        val editText = itemView.findViewById<EditText>(R.id.innerQuestionEditText)

        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, editText))
    }
}
