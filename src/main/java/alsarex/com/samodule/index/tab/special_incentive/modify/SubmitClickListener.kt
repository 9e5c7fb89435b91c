package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View

/**
 * 提交审核点击事件
 */
internal class SubmitClickListener(private val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {
    /**
     * Offers the choice of whether an approver is needed, without the checks in SubmitValidationClickListener.
     */
    override fun onClick(view: View?) {
        activity.showNeedApplyRySelector()
    }
}
