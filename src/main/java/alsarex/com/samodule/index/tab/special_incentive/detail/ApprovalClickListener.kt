/*
 * Opens the shared approval screen for a special incentive record when its view is clicked,
 * sending the record's id and submit status as strings plus the special-incentive type constant.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveDetailDao

/**
 * submitStatus is force-unwrapped, so a record without a status throws on click.
 */
class ApprovalClickListener(private val activity: SASpecialIncentiveDetailActivity, private val dao: IncentiveDetailDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(AppConfig.detailIdKey, dao.id.toString())
        bundle.putString(AppConfig.stateKey, dao.submitStatus!!.toString())
        bundle.putString(AppConfig.typeKey, AppConfig.typeSpecialIncentive)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(bundle))
    }
}
