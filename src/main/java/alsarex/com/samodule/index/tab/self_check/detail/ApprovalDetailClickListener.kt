/*
 * On click, starts the common approval screen with the record id, submit status and self-check
 * type packed as string extras, the same set the approval button sends.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao

/**
 *审核记录点击事件
 */
 class ApprovalDetailClickListener(
    private val activity: SASelfCheckDetailActivity, private val dao: SelfCheckDetailDao
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        // The id is not asserted, so a null id is sent as the text "null".
        bundle.putString(AppConfig.detailIdKey, dao.id.toString())
        bundle.putString(AppConfig.stateKey, dao.submitStatus!!.toString())
        bundle.putString(AppConfig.typeKey, AppConfig.typeSelfCheck)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(bundle))
    }
}
