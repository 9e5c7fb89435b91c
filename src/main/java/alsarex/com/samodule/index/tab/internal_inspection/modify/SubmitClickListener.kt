/*
 * On click, a customerId of 0 only shows the selectCheckedCanteenText toast; any other value calls
 * getApprovalRy.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig

/** 校验通过后请求审批人列表 */
internal class SubmitClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This is the only check made here; round and approval fields are not looked at.
        if (activity.customerId == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            return
        }
        activity.getApprovalRy()
    }
}
