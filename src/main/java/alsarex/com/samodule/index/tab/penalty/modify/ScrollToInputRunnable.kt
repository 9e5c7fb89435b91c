package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import alsarex.com.samodule.R

internal class ScrollToInputRunnable(private val activity: SAPenaltyDetailModifyActivity, private val questionView: View) : Runnable {


    override fun run() {
        // The EditText's top is measured from its own parent, not from the scroll view.
        activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).scrollTo(0, questionView.findViewById<EditText>(R.id.innerQuestionEditText).top)
    }

}
