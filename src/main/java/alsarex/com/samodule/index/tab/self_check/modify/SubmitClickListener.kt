/*
 * Starts the submit flow: with no canteen selected it shows a toast and stops, otherwise it opens
 * the approval dialog.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig

class SubmitClickListener(private val activity: SASelfCheckModifyDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A selected count of 0 returns early, so the approval dialog is not reached.
        if (activity!!.getSelectedCount() === 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            return
        }
        SASelfCheckModifyDetailActivity.openApprovalDialog(activity)
    }
}
