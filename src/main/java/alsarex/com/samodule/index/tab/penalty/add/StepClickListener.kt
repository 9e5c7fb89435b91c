/*
 * Handles the step button: while the activity's mode is 0 it blocks the step and shows a hint.
 * Otherwise it opens the approver dialog.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import com.xy.commonlib.util.ToastUtils

internal class StepClickListener(private val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.mode == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            val scrollView = activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView
            // The scroll is posted so it runs after the current layout pass, which brings the top
            // of the form back into view.
            scrollView.post(Runnable {
                (activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView)
                        .scrollTo(0, 0);
            })
        } else {
            SAPenaltyAddActivity.showApproverDialog(activity)
        }
    }
}
