/*
 * Opens the approver picker only once the activity's submit type is nonzero.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.ScrollView

import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 选择审核人点击事件
 */
internal class CheckApplyCountClickListener(val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // With a submit type of 0 the click is rejected. A toast is shown and ScrollTopRunnable is
        // posted, so the scroll runs on a later pass of the UI queue.
        if (activity.getSubmitType() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)

            val scrollView =
                activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)

            scrollView.post(ScrollTopRunnable(this))
            return
        }

        activity.showApprovalPicker()
    }
}
