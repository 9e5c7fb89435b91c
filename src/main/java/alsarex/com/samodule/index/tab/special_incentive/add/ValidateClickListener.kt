/*
 * Checks that the form has at least one entry before calling the activity's validateAndSave.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import android.widget.ScrollView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 验证按钮点击监听器
 */
class ValidateClickListener(
    val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With zero entries, a toast is shown and the form scrolls to the top, and no validation
        // or save runs.
        if (activity.getXmCount() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
            // The scroll is posted, so it runs later from the UI thread's message queue.
            scrollView.post(ScrollTopRunnable(this))
            return
        }
        activity.validateAndSave()
    }
}
