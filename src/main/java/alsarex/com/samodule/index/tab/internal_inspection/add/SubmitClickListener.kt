/*
 * Guards submission. While customerId is still 0, it shows AppConfig.selectCheckedCanteenText;
 * otherwise it loads approvers through getApprovalRy.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig

internal class SubmitClickListener(private val activity: SAInternalInspectionAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.customerId == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
        } else {
            activity.getApprovalRy()
        }
    }
}
