/*
 * On click, requires a canteen (customerId not 0) before calling getApprovalRy; with none chosen
 * it only shows the select-canteen toast.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig

class CheckAndSaveClickListener(private val activity: SASelfCheckAddActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // 1、校验选择餐厅设置
        val checkType = activity.customerId
        if (checkType == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
        } else {
            activity.getApprovalRy()
        }
    }
}
