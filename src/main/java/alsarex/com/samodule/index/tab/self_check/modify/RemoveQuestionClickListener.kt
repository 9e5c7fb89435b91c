/*
 * Deletes one question view and prunes the wrappers left empty above it. The question leaves
 * questionLayout; if that empties it, innerView leaves outerView's inner2Layout, and if that
 * empties too, outerView leaves containerLayout. Score and classify are then refreshed.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R
import com.xy.commonlib.log.LogUtils

class RemoveQuestionClickListener(private val activity: SASelfCheckModifyDetailActivity, private val questionLayout: LinearLayout, private val questionView: View
                                  , private val outerView: View, private val innerView: View, private val containerLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        LogUtils.e("SASelfCheckAddActivity", "removeView innerQuestionView1")
        questionLayout!!.removeView(questionView!!)
        // once the last question is gone, drop the empty wrappers as well
        if (questionLayout.getChildCount() === 0) {
            val inner2Layout = outerView!!.findViewById<LinearLayout>(R.id.inner2Layout)
            // inner2Layout is looked up inside outerView, so it is the wrapper of this question's
            // group and not some other one.
            inner2Layout.removeView(innerView!!)
            if (inner2Layout.getChildCount() === 0) {
                containerLayout.removeView(outerView!!)
            }
        }
        // Score and classify are refreshed on every removal, whether or not any wrapper was
        // dropped.
        SASelfCheckModifyDetailActivity.refreshScore(activity);
        SASelfCheckModifyDetailActivity.refreshClassify(activity)
    }
}
