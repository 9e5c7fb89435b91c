/*
 * Deletes one question view and then removes any parents it leaves empty. If the question
 * container becomes empty, the sub-question view is removed from the section's inner2Layout. If
 * inner2Layout then has no children, the whole section is removed from parentLayout. The
 * activity's static helpers then recompute score and ids.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.LinearLayout
import com.xy.commonlib.log.LogUtils
import alsarex.com.samodule.R

internal class RemoveQuestionViewListener(val activity: SAThirdCheckDetailModifyActivity,
                                          private val questionContainer: LinearLayout, private val questionView: View,
                                          private val sectionView: View,
                                          private val subQuestionView: View,
                                          private val parentLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        LogUtils.e("SASelfCheckAddActivity", "removeView innerQuestionView1")
        questionContainer.removeView(questionView)
        if (questionContainer.childCount == 0) {
            val xmLayout = sectionView.findViewById<LinearLayout>(R.id.inner2Layout)
            xmLayout.removeView(subQuestionView)
            if (xmLayout.childCount == 0) {
                parentLayout.removeView(sectionView)
            }
        }
        // Both refreshes run after every removal, even when only the single question view was
        // removed and no parent was pruned.
        SAThirdCheckDetailModifyActivity.refreshScore(activity)
        SAThirdCheckDetailModifyActivity.refreshIds(activity)
    }

}
