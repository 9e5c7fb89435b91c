package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig

/**
 * 提交按钮监听
 */
internal class SubmitClickListener(
        private val activity: SAThirdCheckAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Picking an approver needs the canteen first; with none a toast is shown and nothing is loaded.
        if (activity.getItemCount() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            return
        }
        SAThirdCheckAddActivity.showApproverSelect(activity)
    }
}
