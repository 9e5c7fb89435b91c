/*
 * Opens the approver list only when the activity reports a non-zero approver count. Otherwise it
 * shows the AppConfig.selectCheckedCanteenText toast.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig

internal class ApproverCheckClickListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.getApproverCount() != 0) {
            SAThirdCheckDetailModifyActivity.showApproverList(activity)
        } else {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
        }

    }

}
