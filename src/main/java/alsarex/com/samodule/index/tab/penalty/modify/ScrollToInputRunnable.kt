/*
 * Scrolls saPenaltyScrollView so that the innerQuestionEditText found inside questionView sits at
 * the top. questionView must contain that EditText.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

internal class ScrollToInputRunnable(private val activity: SAPenaltyDetailModifyActivity, private val questionView: View) : Runnable {


    override fun run() {
        // The EditText's top is measured in the scroll content.
        activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).let { it.scrollTo(0, SelfCheckTools.topIn(it, questionView.findViewById<EditText>(R.id.innerQuestionEditText))) }
    }

}
