/*
 * Opens the shared approval screen for the current penalty record, passing its id, submit status
 * and the penalty type as string extras.
 */
package alsarex.com.samodule.index.tab.penalty.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyDetailDao
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity

/**
 * 去审批
 */
internal class ApprovalClickListener(private val activity: SAPenaltyDetailActivity,
                                     private val dao: PenaltyDetailDao) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val bundle = Bundle()
        bundle.putString(AppConfig.detailIdKey, dao.id.toString())
        // The !! throws if submitStatus is null, so this click fails unless the loaded record
        // carries a status.
        bundle.putString(AppConfig.stateKey, dao.submitStatus!!.toString())
        bundle.putString(AppConfig.typeKey, AppConfig.typePenalty)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(bundle))
    }
}
