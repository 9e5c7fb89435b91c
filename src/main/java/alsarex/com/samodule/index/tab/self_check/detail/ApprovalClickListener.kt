/*
 * Opens the shared approval screen for a self-check record when its view is clicked, passing the
 * record id, its submit status and the self-check type as string extras.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao

/**
 *审核点击事件
 */
 class ApprovalClickListener(
    private val activity: SASelfCheckDetailActivity, private val dao: SelfCheckDetailDao
) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AppConfig.detailIdKey, dao.id.toString())
        // submitStatus must be set before any click, because the non-null assertion throws when it
        // is null.
        bundle.putString(AppConfig.stateKey, dao.submitStatus!!.toString())
        bundle.putString(AppConfig.typeKey, AppConfig.typeSelfCheck)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(bundle))
    }
}
